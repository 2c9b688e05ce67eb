/*
 * Works as an RxJava operator that may fade the view's alpha before passing an event on. Events
 * the predicate accepts are held until the animation ends; all others pass straight through.
 * Subscription, errors and completion are forwarded unchanged.
 */
package com.midelin.app.shared.animation

import android.view.View
import androidx.core.view.ViewCompat
import io.reactivex.ObservableOperator
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class AlphaAnimationOperator<T : Any>(
    private val alpha: Float,
    private val delay: Long,
    private val duration: Long,
    private val view: View,
    private val shouldPerform: (T) -> Boolean
) : ObservableOperator<T, T> {

    override fun apply(observer: Observer<in T>) = object : Observer<T> {
        override fun onComplete() {
            observer.onComplete()
        }

        override fun onSubscribe(d: Disposable) {
            observer.onSubscribe(d)
        }

        // Forwarding happens inside withEndAction, so downstream sees the event only after the
        // fade. For example, a delay of 100 and a duration of 300 hold it for about 400 ms.
        override fun onNext(event: T) {
            if (shouldPerform(event)) {
                ViewCompat.animate(view)
                    .alpha(alpha)
                    .setStartDelay(delay)
                    .setDuration(duration)
                    .withEndAction { observer.onNext(event) }
                    .start()
            } else {
                observer.onNext(event)
            }
        }

        override fun onError(exception: Throwable) {
            observer.onError(exception)
        }
    }
}
