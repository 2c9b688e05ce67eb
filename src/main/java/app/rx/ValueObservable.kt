package app.rx

import zs.m_2
import zs.s_2

/**
 * Subclasses provide the subscription through emit and supply the current value, which is read
 * again on every subscription.
 */
abstract class ValueObservable<T> : m_2<T>() {

    protected abstract fun emit(observer: s_2<in T>)

    protected abstract val value: T

    // Subscribes the observer, then pushes the current value to it right away
    override fun G0(observer: s_2<in T>) {
        emit(observer)
        observer.d(value)
    }

    // Same stream without the current value being pushed on subscription
    fun asObservable(): m_2<T> = EmitObservable()

    private inner class EmitObservable : m_2<T>() {

        override fun G0(observer: s_2<in T>) {
            this@ValueObservable.emit(observer)
        }
    }
}
