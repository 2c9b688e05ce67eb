/*
 * Adapts RecyclerView scroll callbacks to an RxJava Observable: each subscription registers its
 * own scroll listener, which emits the last visible position and item count on every onScrolled,
 * and disposing removes that listener.
 */
package recyclerscroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class ScrollPositionFlow(private val recyclerView: RecyclerView) : Observable<RecyclerPositionInfo>() {

    /**
     * Cast once at construction; a RecyclerView whose layout manager is not a LinearLayoutManager
     * fails here.
     */
    private val layoutManager = recyclerView.layoutManager as LinearLayoutManager

    override fun subscribeActual(observer: Observer<in RecyclerPositionInfo>?) {
        val subscription = ScrollSubscription(observer)
        observer?.onSubscribe(subscription)
        // Skips registering if the observer disposed inside onSubscribe.
        if (!subscription.isDisposed) {
            recyclerView.addOnScrollListener(subscription.listener)
        }
    }

    private inner class ScrollSubscription(observer: Observer<in RecyclerPositionInfo>?) : MainThreadDisposable() {
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!isDisposed) {
                    val info = RecyclerPositionInfo(layoutManager.findLastVisibleItemPosition(), layoutManager.itemCount)
                    observer?.onNext(info)
                }
            }
        }


        override fun onDispose() {
            recyclerView.removeOnScrollListener(listener)
        }

    }
}
