package app.rx

import io.reactivex.Observable
import io.reactivex.Observer

/**
 * Subclasses provide the subscription through emit and supply the current value, which is read
 * again on every subscription.
 */
abstract class ValueObservable<T : Any> : Observable<T>() {

    protected abstract fun emit(observer: Observer<in T>)

    protected abstract val value: T

    // Subscribes the observer, then pushes the current value to it right away
    override fun subscribeActual(observer: Observer<in T>) {
        emit(observer)
        observer.onNext(value)
    }

    // Same stream without the current value being pushed on subscription
    fun asObservable(): Observable<T> = EmitObservable()

    private inner class EmitObservable : Observable<T>() {

        override fun subscribeActual(observer: Observer<in T>) {
            this@ValueObservable.emit(observer)
        }
    }
}
