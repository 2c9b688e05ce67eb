/*
 * Turns each pull-to-refresh gesture of a SwipeRefreshLayout into a Unit emission. The listener it
 * installs is also the subscriber's Disposable.
 */
package swiperefresh.rx

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import io.reactivex.Observable
import io.reactivex.Observer
import com.jakewharton.rxbinding3.internal.checkMainThread

internal class RefreshObservable(
    private val view: SwipeRefreshLayout
) : Observable<Unit>() {

  override fun subscribeActual(observer: Observer<in Unit>) {
    // only subscribes on the main thread
    if (!checkMainThread(observer)) {
      return
    }

    val listener = RefreshListener(view, observer)
    // The observer gets the Disposable before any refresh can arrive.
    observer.onSubscribe(listener)
    view.setOnRefreshListener(listener)
  }

  private class RefreshListener(
      private val view: SwipeRefreshLayout,
      private val observer: Observer<in Unit>
  ) : io.reactivex.android.MainThreadDisposable(), SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
      if (!isDisposed()) {
        observer.onNext(Unit)
      }
    }

    /**
     * Runs on the main thread and detaches the layout's listener.
     */
    override fun onDispose() {
      view.setOnRefreshListener(null)
    }
  }
}
