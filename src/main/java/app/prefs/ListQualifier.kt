package app.prefs

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/** JSON qualifier for Moshi adapters. */
@com.squareup.moshi.JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ListQualifier
