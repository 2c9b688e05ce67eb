package ads.player

import android.view.View
import zs.m_2

fun bindAdVisibility(view: View, visibilityController: AdVisibilityController) =
  view.observeAdVisibility(visibilityController)

/**
 * The lambda hides the controller for each value the view source passes through.
 */
private fun View.observeAdVisibility(visibilityController: AdVisibilityController): m_2<Unit> {
  return cn.a_2.b(this).J { visibilityController.hide() }
}
