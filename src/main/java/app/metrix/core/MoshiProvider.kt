/*
 * Builds one Moshi instance and hands out adapters from it. The builder gets the two app factories
 * first, then one RuntimeJsonAdapterFactory each for Event and ParcelEvent, both created with the
 * key "type" and given the same five labels paired with matching subclasses, and finally
 * DateAdapter. Moshi tries added factories in that order, so an earlier one wins for any type that
 * two of them could handle.
 */
package app.metrix.core

import app.adapters.SharedAdapterFactory
import app.json.CustomAdapterFactory
import app.messaging.Event
import app.messaging.ParcelEvent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import ir.metrix.internal.DateAdapter
import ir.metrix.messaging.CustomEvent
import ir.metrix.messaging.CustomParcelEvent
import ir.metrix.messaging.ParcelRevenue
import ir.metrix.messaging.Revenue
import ir.metrix.messaging.SessionStartEvent
import ir.metrix.messaging.SessionStartParcelEvent
import ir.metrix.messaging.SessionStopEvent
import ir.metrix.messaging.SessionStopParcelEvent
import ir.metrix.messaging.SystemEvent
import ir.metrix.messaging.SystemParcelEvent
import ir.metrix.messaging.a_2
import ir.metrix.utils.moshi.RuntimeJsonAdapterFactory
import java.lang.reflect.Type

class MoshiProvider(var moshi: Moshi) {
    /**
     * Both lookups use whatever moshi currently holds, so reassigning it changes later results.
     */
    fun <T> adapter(c: Class<T>): JsonAdapter<T> {
        return moshi.adapter(c)
    }

    /**
     * T is not checked against c; a mismatch only shows up as a ClassCastException where the
     * result is used.
     */
    fun <T> adapterForType(c: Type): JsonAdapter<T> {
        return moshi.adapter(c)
    }

    constructor() : this(buildMoshi())

    companion object {
        private fun buildMoshi(): Moshi {
            val builder = Moshi.Builder()
            builder.add(CustomAdapterFactory())
            builder.add(SharedAdapterFactory)

            // Labels come from a_2 values via toString, so an Event subclass and its ParcelEvent
            // counterpart share the same string.
            val eventFactory = RuntimeJsonAdapterFactory.b(Event::class.java, "type")
            eventFactory.c(SessionStartEvent::class.java, a_2.SESSION_START.toString())
            eventFactory.c(SessionStopEvent::class.java, a_2.SESSION_STOP.toString())
            eventFactory.c(CustomEvent::class.java, a_2.CUSTOM.toString())
            eventFactory.c(SystemEvent::class.java, a_2.METRIX_MESSAGE.toString())
            eventFactory.c(Revenue::class.java, a_2.REVENUE.toString())
            builder.add(eventFactory)

            val parcelFactory = RuntimeJsonAdapterFactory.b(ParcelEvent::class.java, "type")
            parcelFactory.c(SessionStartParcelEvent::class.java, a_2.SESSION_START.toString())
            parcelFactory.c(SessionStopParcelEvent::class.java, a_2.SESSION_STOP.toString())
            parcelFactory.c(CustomParcelEvent::class.java, a_2.CUSTOM.toString())
            parcelFactory.c(SystemParcelEvent::class.java, a_2.METRIX_MESSAGE.toString())
            parcelFactory.c(ParcelRevenue::class.java, a_2.REVENUE.toString())
            builder.add(parcelFactory)

            builder.add(DateAdapter())
            return builder.build()
        }
    }
}
