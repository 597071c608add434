package app.stamps

import app.metrix.core.writeMap
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal abstract class StampAdapter : BaseStamp() {

    /**
     * The map is rebuilt from attributes() on every write, so each serialization reflects current
     * values.
     */
    override fun write(moshi: Moshi, jsonWriter: JsonWriter) {
        writeMap(moshi, jsonWriter, attributes())
    }
}
