package swiperefresh.rx

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import io.reactivex.Observable
import io.reactivex.Observer

internal class RefreshObservable(
    private val view: SwipeRefreshLayout
) : Observable<Unit>() {

  override fun subscribeActual(observer: Observer<in Unit>) {
    // only subscribes on the main thread
    if (!ym.b_2.a(observer)) {
      return
    }

    val listener = RefreshListener(view, observer)
    observer.onSubscribe(listener)
    // Replaces any earlier listener, so only the latest subscriber gets refresh events.
    view.setOnRefreshListener(listener)
  }

  private class RefreshListener(
      private val view: SwipeRefreshLayout,
      private val observer: Observer<in Unit>
  ) : at.a_2(), SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
      if (!g()) {
        observer.onNext(Unit)
      }
    }

    override fun h() {
      // Setting null clears whatever listener the view holds, even one that a later subscription
      // installed.
      view.setOnRefreshListener(null)
    }
  }
}
