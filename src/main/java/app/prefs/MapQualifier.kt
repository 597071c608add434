/*
 * Declares a Moshi JSON qualifier annotation, kept at runtime so Moshi's reflection can see it.
 */
package app.prefs

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@com.squareup.moshi.JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MapQualifier
