/*
 * Turns scroll events of a RecyclerView into a stream of position snapshots. Each subscription
 * creates a Listener, passes it to the observer as its disposable, then registers the Listener's
 * scroll callback. Every onScrolled emits the last visible position and item count, and disposing
 * removes the callback again.
 */
package com.cydanix.commons.rx

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class RecyclerViewPositionInfoObservable
internal constructor(private val recyclerView: RecyclerView) : Observable<RecyclerPositionInfo>() {
    // The cast throws at construction if the layout manager is missing or is not a
    // LinearLayoutManager.
    private val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager

    override fun subscribeActual(observer: Observer<in RecyclerPositionInfo>?) {
        val listener = Listener(observer)
        observer?.onSubscribe(listener)
        recyclerView.addOnScrollListener(listener.scrollListener)
    }

    internal inner class Listener(observer: Observer<in RecyclerPositionInfo>?) : MainThreadDisposable() {
        val scrollListener: RecyclerView.OnScrollListener

        init {
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (!isDisposed) {
                        observer?.onNext(RecyclerPositionInfo(layoutManager.findLastVisibleItemPosition(), layoutManager.itemCount))
                    }
                }
            }
        }

        override fun onDispose() {
            recyclerView.removeOnScrollListener(scrollListener)
        }
    }
}
