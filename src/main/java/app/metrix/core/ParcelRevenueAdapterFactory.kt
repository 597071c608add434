/*
 * Gives Moshi AdaptedValue.Adapter only when the requested type is exactly AdaptedValue.
 * Annotations are ignored, and null lets Moshi try its next factory.
 */
package app.metrix.core

import app.values.AdaptedValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class ParcelRevenueAdapterFactory : JsonAdapter.Factory {
    override fun create(
        type: Type,
        annotations: MutableSet<out Annotation>,
        moshi: Moshi
    ): JsonAdapter<*>? {
        return if (type != AdaptedValue::class.java)
            null
        else
            AdaptedValue.Adapter(moshi)
    }

    companion object {
        val instance = ParcelRevenueAdapterFactory()
    }
}
