/*
 * Static entry point for Java that delegates to the scrollChangeEvents extension.
 */
package scroll

import androidx.core.widget.NestedScrollView
import com.jakewharton.rxbinding3.view.ViewScrollChangeEvent
import io.reactivex.Observable

object RxNestedScrollView {
  @JvmStatic
  fun scrollChangeEvents(view: NestedScrollView): Observable<ViewScrollChangeEvent> {
    return view.scrollChangeEvents()
  }
}
