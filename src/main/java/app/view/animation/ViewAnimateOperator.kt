/*
 * Forwards upstream items unchanged, but holds each item accepted by shouldPerform until an alpha
 * animation on the view ends. apply stores the downstream observer and hands it this operator as
 * its Disposable, so dispose cuts the upstream and drops that observer.
 */
package app.view.animation

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import io.reactivex.ObservableOperator
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Passes items through unchanged; items accepted by [shouldPerform] are emitted
 * only after the view has been animated to [alpha].
 */
class ViewAnimateOperator<T : Any>(
        private val alpha: Float,
        private val delay: Long,
        private val duration: Long,
        private val view: View,
        private val shouldPerform: (T) -> Boolean
) : ObservableOperator<T, T>, Disposable {

    private var animator: ViewPropertyAnimatorCompat? = null
    /**
     * Set in apply and cleared by dispose; every forward is a null-safe call, so events arriving
     * after dispose are dropped.
     */
    private var observer: Observer<in T>? = null
    private var disposable: Disposable? = null

    override fun apply(observer: Observer<in T>): Observer<in T> {
        this.observer = observer
        return object : Observer<T> {
            override fun onSubscribe(d: Disposable) {
                // Only the first upstream subscription is kept, because this instance holds one
                // handle; any later one is disposed at once.
                if (disposable != null) {
                    d.dispose()
                } else {
                    disposable = d
                    this@ViewAnimateOperator.observer?.onSubscribe(this@ViewAnimateOperator)
                }
            }

            override fun onComplete() {
                // Stops a pending or running fade before completion is passed downstream.
                animator?.cancel()
                this@ViewAnimateOperator.observer?.onComplete()
            }

            override fun onNext(input: T) {
                if (shouldPerform(input)) {
                    animator =
                            ViewCompat.animate(view)
                                    .alpha(alpha)
                                    .setStartDelay(delay)
                                    .setDuration(duration)
                                    .withEndAction { this@ViewAnimateOperator.observer?.onNext(input) }

                    animator?.start()
                } else {
                    // Rejected items go out immediately, so they can overtake an accepted item
                    // still waiting on its animation.
                    this@ViewAnimateOperator.observer?.onNext(input)
                }
            }

            override fun onError(exception: Throwable) {
                animator?.cancel()
                this@ViewAnimateOperator.observer?.onError(exception)
            }
        }
    }

    override fun dispose() {
        disposable?.dispose()
        observer = null
    }

    /**
     * Returns false before upstream subscribes, since disposable is still null then.
     */
    override fun isDisposed() = disposable?.isDisposed == true
}
