/*
 * Exposes an AppBarLayout's vertical offset changes as an Observable. Each subscription made on
 * the main thread creates one listener, which serves as both the observer's Disposable and the
 * layout's offset listener. Disposing it unregisters it from the layout. Offsets are forwarded
 * only while it is not disposed, and nothing is emitted at subscribe time.
 */
@file:JvmName("AppBarEvents")
@file:JvmMultifileClass

package app.view.rx

import io.reactivex.android.MainThreadDisposable
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.internal.checkMainThread
import io.reactivex.Observable
import io.reactivex.Observer

fun AppBarLayout.offsetChanges(): Observable<Int>
    = AppBarOffsetObservable(this)

private class AppBarOffsetObservable(
    private val view: AppBarLayout
) : Observable<Int>() {

  override fun subscribeActual(observer: Observer<in Int>) {
    // Off the main thread, no listener is created or registered.
    if (!checkMainThread(observer)) {
      return
    }

    val listener = OffsetChangedListener(view, observer)
    // onSubscribe runs before the listener is registered, so the observer holds the disposable
    // before any offset can arrive.
    observer.onSubscribe(listener)
    view.addOnOffsetChangedListener(listener)
  }

  private class OffsetChangedListener(
      private val appBarLayout: AppBarLayout,
      private val observer: Observer<in Int>
  ) : MainThreadDisposable(), AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
      if (!isDisposed()) {
        observer.onNext(verticalOffset)
      }
    }

    override fun onDispose() {
      appBarLayout.removeOnOffsetChangedListener(this)
    }
  }
}
