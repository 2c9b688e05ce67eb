/*
 * Subscribes to a Single and hands only a successful value to the callback.
 */
package com.midelin.app.shared.rx

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

fun <T : Any> Single<T>.subscribeSingle(callback: (T) -> Unit) {
    this.subscribe(object : SingleObserver<T> {

        override fun onSuccess(result: T) {
            callback.invoke(result)
        }

        // Errors are swallowed, and the Disposable is not kept, so this subscription cannot be
        // cancelled.
        override fun onError(error: Throwable) {
        }

        override fun onSubscribe(disposable: Disposable) {
        }
    })
}
