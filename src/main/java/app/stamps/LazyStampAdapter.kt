package app.stamps

import app.metrix.core.writeMap
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal abstract class LazyStampAdapter : BaseStamp() {

    /**
     * Built on the first write and reused afterwards, so later changes behind attributes() never
     * appear in output.
     */
    private val lazyMap: Map<String, Any?> by lazy {
        attributes()
    }

    override fun write(moshi: Moshi, jsonWriter: JsonWriter) {
        writeMap(moshi, jsonWriter, lazyMap)
    }
}
