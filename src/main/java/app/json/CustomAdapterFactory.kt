package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * The place for the app's own JSON adapters, asked first by the analytics module's Moshi; the
 * app adds none, so every type goes on to the module's adapters.
 */
class CustomAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? = null
}
