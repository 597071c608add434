package app.rx

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/**
 * A hot stream of signals: each [emit] goes to whoever subscribes at that moment.
 */
class EventRelay<T : Any> : Observable<T>() {

    private val relay = PublishRelay.create<T>()

    /** Sends [value] to the current subscribers. */
    fun emit(value: T) = relay.accept(value)

    override fun subscribeActual(observer: Observer<in T>) = relay.subscribe(observer)
}
