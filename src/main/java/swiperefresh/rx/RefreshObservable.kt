package swiperefresh.rx

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import zs.m_2
import zs.s_2

internal class RefreshObservable(
    private val view: SwipeRefreshLayout
) : m_2<Unit>() {

  override fun G0(observer: s_2<in Unit>) {
    // only subscribes on the main thread
    if (!ym.b_2.a(observer)) {
      return
    }

    val listener = RefreshListener(view, observer)
    observer.b(listener)
    // Replaces any earlier listener, so only the latest subscriber gets refresh events.
    view.setOnRefreshListener(listener)
  }

  private class RefreshListener(
      private val view: SwipeRefreshLayout,
      private val observer: s_2<in Unit>
  ) : at.a_2(), SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
      if (!g()) {
        observer.d(Unit)
      }
    }

    override fun h() {
      // Setting null clears whatever listener the view holds, even one that a later subscription
      // installed.
      view.setOnRefreshListener(null)
    }
  }
}
