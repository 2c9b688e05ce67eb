/*
 * Subscribes to a Single and forwards only a successful value to the callback, ignoring the
 * disposable.
 */
package app.extensions

import io.reactivex.disposables.Disposable
import io.reactivex.Single
import io.reactivex.SingleObserver

fun <T : Any> Single<T>.subscribeCallback(callback: (T) -> Unit) {
    subscribe(object : SingleObserver<T> {
        override fun onSuccess(result: T) {
            callback(result)
        }

        override fun onSubscribe(disposable: Disposable) {
            // Nothing to do
        }

        // A failed Single never reaches the callback.
        override fun onError(error: Throwable) {
            // Nothing to do
        }
    })
}
