package app.core

import app.metrix.core.subscribeObservableQuietly
import app.rx.callbacks.AppLog
import io.reactivex.rxjava3.core.Observable

/**
 * Subscribes for the life of the process: each item goes to [onNext]; an error is logged under
 * [loggingTags] and then to [onError], and ends the stream.
 */
fun Observable<*>.subscribeWithDefaults(
    loggingTags: Array<String> = arrayOf(),
    onNext: ((Any?) -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = null
) {
    subscribeObservableQuietly(subscribe({ onNext?.invoke(it) }, {
        AppLog.error(loggingTags.joinToString(), it)
        onError?.invoke(it)
    }))
}
