/*
 * Casts its input to y_2 and wraps the value read through response.a.r.c("location") in an
 * Optional; input that is not a y_2 throws ClassCastException.
 */
package app.api2

import af.y_2
import functional.e_2
import util.Optional

/**
 * Wraps the Location header of a Response.
 */
class LocationHeaderMapper<T, R> : e_2<T, R> {
    companion object {
        val instance = LocationHeaderMapper<Any, Any>()
    }

    override fun apply(t: T): R {
        val response: y_2<*> = t as y_2<*>
        return Optional(response.a.r.c("location")) as R
    }

}
