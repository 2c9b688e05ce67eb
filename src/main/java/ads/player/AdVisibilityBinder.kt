/*
 * Turns clicks on a view into an Observable that hides the ad on each click, but only while the
 * Observable is subscribed.
 */
package ads.player

import android.view.View
import io.reactivex.Observable
import com.jakewharton.rxbinding3.view.clicks

fun bindAdVisibility(view: View, visibilityController: AdVisibilityController) =
  view.observeAdVisibility(visibilityController)

private fun View.observeAdVisibility(visibilityController: AdVisibilityController): Observable<Unit> {
  return this.clicks().doOnNext { visibilityController.hide() }
}
