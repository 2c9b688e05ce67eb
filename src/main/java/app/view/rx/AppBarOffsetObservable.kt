@file:JvmName("AppBarEvents")
@file:JvmMultifileClass

package app.view.rx

import at.a_2
import com.google.android.material.appbar.AppBarLayout
import app.threading2.b_2
import zs.m_2
import zs.s_2

/**
 * Each subscription adds its own listener to this AppBarLayout, and h() removes that listener
 * again.
 */
fun AppBarLayout.offsetChanges(): m_2<Int>
    = AppBarOffsetObservable(this)

private class AppBarOffsetObservable(
    private val view: AppBarLayout
) : m_2<Int>() {

  override fun G0(observer: s_2<in Int>) {
    // When b_2.a(observer) is false, no listener is created or registered.
    if (!b_2.a(observer)) {
      return
    }

    val listener = OffsetChangedListener(view, observer)
    observer.b(listener)
    view.addOnOffsetChangedListener(listener)
  }

  private class OffsetChangedListener(
      private val appBarLayout: AppBarLayout,
      private val observer: s_2<in Int>
  ) : a_2(), AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
      // Offsets that arrive once g() returns true are dropped.
      if (!g()) {
        observer.d(verticalOffset)
      }
    }

    override fun h() {
      appBarLayout.removeOnOffsetChangedListener(this)
    }
  }
}
