/*
 * Helpers for modular arithmetic, scheduling on the computation scheduler, reflection, cleaning
 * nested maps and writing them as JSON, lowercasing and time stamps, plus RxJava subscription
 * wrappers that log errors under given tags.
 */
package app.metrix.core

import android.annotation.SuppressLint
import app.prefs.ExpiryPolicy
import app.rx.handlers.ActionCallback
import app.rx.handlers.ConsumerCallback
import app.rx.handlers.EmptyAction
import app.rx.handlers.EmptyConsumer
import app.rx.handlers.ErrorFilter
import app.rx.handlers.ErrorLogger
import app.rx.handlers.NextCallback
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import ta.p_2

/**
 * For i = -7 and i2 = 3: -7 % 3 is -1, adding 3 gives 2, and % 3 keeps 2, so results lie in 0
 * until i2; an i2 of 0 throws.
 */
fun positiveModulo(i: Long, i2: Int): Int {
    val j = i2.toLong()
    return (((i % j) + j) % j).toInt()
}

/**
 * NamedScheduler catches and reports anything f throws.
 */
fun scheduleComputation(f: () -> Unit): Disposable {
    return MetrixSchedulers.computation
        .scheduleDirect(Runnable(f))
}

/**
 * Runs on the same single thread, after the delay read in milliseconds.
 */
fun scheduleComputationAfter(delay: ExpiryPolicy, f: () -> Unit): Disposable {
    return MetrixSchedulers.computation
        .scheduleDirect(Runnable(f), delay.toMillis(), TimeUnit.MILLISECONDS)
}

/**
 * Reads only public fields; an instance field, a missing field or a missing class throws.
 */
fun getStaticField(className: String, fieldName: String): Any? {
    return Class.forName(className).getField(fieldName).get(null)
}

/**
 * Nulls are dropped at every depth and order is kept: {a=1, b=null, c={d=null}} gives {a=1, c={}}.
 */
@Suppress("UNCHECKED_CAST")
fun withoutNulls(map: Map<String, Any?>): Map<String, Any> {
    val result = LinkedHashMap<String, Any>()
    map.entries.forEach { (key, value) ->
        if (value is Map<*, *>) {
            result[key] = withoutNulls(value as Map<String, Any?>)
        } else if (value != null) {
            result[key] = value
        }
    }
    return result
}

/**
 * The caller must already have an object open. Nulls and types other than String, Boolean, Number
 * and Map are skipped, and maps are written as nested objects.
 */
@Suppress("UNCHECKED_CAST")
fun dumpMap(moshi: Moshi, writer: JsonWriter, data: Map<String, Any?>) {
    for ((key, value) in data) {
        if (value == null) {
            continue
        }
        val isString = value is String
        if (!isString && value !is Boolean && value !is Number && value !is Long && value !is Double && value !is Map<*, *>) {
            continue
        }

        if (value is Map<*, *>) {
            writer.name(key)
            writer.beginObject()
            dumpMap(moshi, writer, value as Map<String, Any?>)
            writer.endObject()
            continue
        }

        writer.name(key)
        if (isString) {
            writer.value(value as String)
            continue
        }
        if (value is Boolean) {
            writer.value(value)
            continue
        }
        if (value is Number) {
            writer.value(value)
            continue
        }
        if (value is Long) {
            writer.value(value.toLong())
            continue
        }
        if (value is Double) {
            writer.value(value.toDouble())
        }
    }
}

/**
 * The Disposable is dropped, so callers cannot cancel; a null runFinally becomes EmptyAction.
 */
@SuppressLint("CheckResult")
fun Completable.subscribeQuietly(errorLogTags: Array<String>, runFinally: (() -> Unit)?) {
    subscribe(
        ActionCallback(
            runFinally ?: EmptyAction.instance,
            1
        ),
        ErrorLogger(
            errorLogTags,
            2
        )
    )
}

/**
 * onNext defaults to EmptyConsumer; completion does nothing.
 */
@SuppressLint("CheckResult")
fun <T> Observable<T>.subscribeQuietly(errorLogTags: Array<String>, onNext: ((T) -> Unit)?) {
    subscribe(
        ConsumerCallback(
            onNext ?: EmptyConsumer.instance,
            1
        ), ErrorLogger(
            errorLogTags,
            0
        ), Functions.EMPTY_ACTION
    )
}

/**
 * doOnError logs errors before p_2 with ErrorFilter receives the stream; NextCallback gets onNext,
 * onError and the tags.
 */
fun Observable<*>.subscribeWithDefaults(
    loggingTags: Array<String>,
    onNext: ((Any?) -> Unit)?,
    onError: ((Throwable) -> Unit)? = null
) {
    val withErrorLog = this.doOnError(ErrorLogger(loggingTags, 3))
    p_2(withErrorLog, ErrorFilter.instance).subscribe(
        NextCallback(
            onNext,
            onError,
            loggingTags
        ), ErrorLogger(
            loggingTags,
            4
        ), Functions.EMPTY_ACTION
    )
}

/**
 * Locale.US keeps the result independent of the device locale.
 */
fun String?.toLowerCaseUs(): String? {
    val language = Locale.US
    return this?.lowercase(language)
}

/**
 * Wall-clock milliseconds, the form ConfigCallback stores for config updates.
 */
fun currentTime(): ExpiryPolicy {
    return ExpiryPolicy(
        System.currentTimeMillis(),
        TimeUnit.MILLISECONDS
    )
}
