package app.ui.extensions

import dt.CompositeDisposable
import dt.Disposable

/**
 * Receiver-first form, so a subscription chain can end with addTo(composite).
 */
fun Disposable.addTo(disposable: CompositeDisposable) {
  disposable.b(this)
}
