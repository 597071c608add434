/*
 * Converts an ExpiryPolicy to and from a JSON number of milliseconds for Moshi. create hands out
 * the adapter only for an unannotated ExpiryPolicy and returns null otherwise, so Moshi asks its
 * other factories.
 */
package app.adapters

import app.prefs.ExpiryPolicy
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * Adapters for the analytics module's own value types: an [ExpiryPolicy] is stored as its
 * milliseconds.
 */
object SharedAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (type == ExpiryPolicy::class.java && annotations.isEmpty()) ExpiryPolicyAdapter.nullSafe() else null

    private object ExpiryPolicyAdapter : JsonAdapter<ExpiryPolicy>() {
        /**
         * A JSON value of 5000 reads as ExpiryPolicy(5000, MILLISECONDS).
         */
        override fun fromJson(reader: JsonReader) = ExpiryPolicy(reader.nextLong(), TimeUnit.MILLISECONDS)

        override fun toJson(writer: JsonWriter, value: ExpiryPolicy?) {
            // The nullSafe wrapper writes null itself, so value is never null here.
            writer.value(value!!.toMillis())
        }
    }
}
