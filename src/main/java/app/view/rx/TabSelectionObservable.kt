/*
 * Exposes a TabLayout's tab selections as an Observable of tabs. A subscription on the main thread
 * registers a listener that doubles as the observer's Disposable and is removed from the layout on
 * dispose. The tab already selected is emitted at once. After that, each new selection is
 * forwarded while the listener is not disposed, and unselect and reselect events are ignored.
 */
@file:JvmName("TabEvents")
@file:JvmMultifileClass

package app.view.rx

import io.reactivex.android.MainThreadDisposable
import com.google.android.material.tabs.TabLayout
import app.threading2.checkOnMainThread
import io.reactivex.Observable
import io.reactivex.Observer

fun TabLayout.selections(): Observable<TabLayout.Tab>
    = TabSelectionObservable(this)

private class TabSelectionObservable(
    private val view: TabLayout
) : Observable<TabLayout.Tab>() {

  override fun subscribeActual(observer: Observer<in TabLayout.Tab>) {
    if (!checkOnMainThread(observer)) {
      return
    }

    val listener = TabSelectionListener(view, observer)
    observer.onSubscribe(listener)
    view.addOnTabSelectedListener(listener)

    // Select initial value immediately.
    val selectedPosition = view.selectedTabPosition
    // With no selection, the position is INVALID_POSITION and no initial tab is emitted. With
    // position 2 selected, getTabAt(2) is emitted before any user action.
    if (selectedPosition != TabLayout.Tab.INVALID_POSITION) {
      observer.onNext(view.getTabAt(selectedPosition)!!)
    }
  }

  private class TabSelectionListener(
      private val tabLayout: TabLayout,
      private val observer: Observer<in TabLayout.Tab>
  ) : MainThreadDisposable(), TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {

    override fun onTabSelected(tab: TabLayout.Tab) {
      if (!isDisposed()) {
        observer.onNext(tab)
      }
    }

    /**
     * Tapping the already selected tab fires only onTabReselected, so it produces no item.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onDispose() {
      tabLayout.removeOnTabSelectedListener(this)
    }
  }
}
