package app.metrix.core

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The module's long-lived subscriptions, kept for the life of the process.
 */
private val subscriptions = CompositeDisposable()

/**
 * Keeps a subscription made by the module (its stream's errors are handled where it subscribed).
 */
fun subscribeObservableQuietly(subscription: Disposable) {
    subscriptions.add(subscription)
}
