@file:JvmName("TabEvents")
@file:JvmMultifileClass

package app.view.rx

import at.a_2
import com.google.android.material.tabs.TabLayout
import app.threading2.b_2
import zs.m_2
import zs.s_2

/**
 * Emits the currently selected tab on subscribe, then each newly selected tab. Unselect and
 * reselect events emit nothing.
 */
fun TabLayout.selections(): m_2<TabLayout.Tab>
    = TabSelectionObservable(this)

private class TabSelectionObservable(
    private val view: TabLayout
) : m_2<TabLayout.Tab>() {

  override fun G0(observer: s_2<in TabLayout.Tab>) {
    if (!b_2.a(observer)) {
      return
    }

    val listener = TabSelectionListener(view, observer)
    observer.b(listener)
    view.addOnTabSelectedListener(listener)

    // Select initial value immediately.
    val selectedPosition = view.selectedTabPosition
    // With no tab selected, nothing is emitted until the first selection. getTabAt is expected to
    // return a tab for a valid selected position.
    if (selectedPosition != TabLayout.Tab.INVALID_POSITION) {
      observer.d(view.getTabAt(selectedPosition)!!)
    }
  }

  private class TabSelectionListener(
      private val tabLayout: TabLayout,
      private val observer: s_2<in TabLayout.Tab>
  ) : a_2(), TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {

    override fun onTabSelected(tab: TabLayout.Tab) {
      if (!g()) {
        observer.d(tab)
      }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun h() {
      tabLayout.removeOnTabSelectedListener(this)
    }
  }
}
