/*
 * checkOnMainThread returns true on the main looper; on any other thread it fails the observer
 * with an IllegalStateException naming that thread and returns false.
 */
@file:JvmName("MainThreadChecks")

package app.threading2

import android.os.Looper
import io.reactivex.disposables.Disposables
import io.reactivex.Observer

fun checkOnMainThread(observer: Observer<*>): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        // onSubscribe is called before onError because the RxJava Observer contract requires it
        // first.
        observer.onSubscribe(Disposables.empty())
        observer.onError(
                IllegalStateException(
                        "Expected to be called on the main thread but was " + Thread.currentThread().name
                )
        )

        return false
    }

    return true
}
