/*
 * Lets a subscription chain end by adding itself to a CompositeDisposable.
 */
package app.ui.extensions

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.addTo(disposable: CompositeDisposable) {
  disposable.add(this)
}
