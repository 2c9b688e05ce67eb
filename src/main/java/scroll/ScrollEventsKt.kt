/*
 * Wraps the view in a new observable; the listener attaches only on subscribe.
 */
package scroll

import androidx.core.widget.NestedScrollView
import com.jakewharton.rxbinding3.view.ViewScrollChangeEvent
import io.reactivex.Observable

fun NestedScrollView.scrollChangeEvents(): Observable<ViewScrollChangeEvent> {
  return NestedScrollViewScrollChangeEventObservable(this)
}
