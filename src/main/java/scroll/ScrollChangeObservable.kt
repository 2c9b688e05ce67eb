/*
 * Observable that emits a ViewScrollChangeEvent for each scroll of a NestedScrollView. It installs
 * a listener that also serves as the subscription's disposable.
 */
package scroll

import androidx.core.widget.NestedScrollView
import io.reactivex.android.MainThreadDisposable
import com.jakewharton.rxbinding3.view.ViewScrollChangeEvent
import io.reactivex.Observable
import io.reactivex.Observer
import com.jakewharton.rxbinding3.internal.checkMainThread

internal class NestedScrollViewScrollChangeEventObservable constructor(
    private val view: NestedScrollView
) : Observable<ViewScrollChangeEvent>() {
  override fun subscribeActual(observer: Observer<in ViewScrollChangeEvent>) {
    // Off the main thread, checkMainThread has already signalled the observer, so no listener is
    // attached.
    if (!checkMainThread(observer)) {
      return
    }
    val listener = Listener(view, observer)
    observer.onSubscribe(listener)
    // onSubscribe comes first so the observer can dispose early. The view holds one listener, so a
    // new subscription replaces the previous one.
    view.setOnScrollChangeListener(listener)
  }

  private class Listener(
      private val view: NestedScrollView,
      private val observer: Observer<in ViewScrollChangeEvent>
  ) : MainThreadDisposable(), NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
      if (!isDisposed) {
        observer.onNext(ViewScrollChangeEvent(view, scrollX, scrollY, oldScrollX, oldScrollY))
      }
    }

    override fun onDispose() {
      // The nullable cast selects NestedScrollView's overload.
      view.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
    }
  }
}
