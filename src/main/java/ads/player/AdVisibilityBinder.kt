package ads.player

import android.view.View
import io.reactivex.Observable

fun bindAdVisibility(view: View, visibilityController: AdVisibilityController) =
  view.observeAdVisibility(visibilityController)

/**
 * The lambda hides the controller for each value the view source passes through.
 */
private fun View.observeAdVisibility(visibilityController: AdVisibilityController): Observable<Unit> {
  return cn.a_2.b(this).doOnNext { visibilityController.hide() }
}
