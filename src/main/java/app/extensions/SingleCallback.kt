package app.extensions

import dt.Disposable
import zs.Single
import zs.SingleObserver

/**
 * Only a successful result reaches the callback, and errors are dropped.
 */
fun <T> Single<T>.subscribeCallback(callback: (T) -> Unit) {
    subscribe(object : SingleObserver<T> {
        override fun onSuccess(result: T) {
            callback(result)
        }

        override fun onSubscribe(disposable: Disposable) {
            // Nothing to do
        }

        override fun onError(error: Throwable) {
            // Nothing to do
        }
    })
}
