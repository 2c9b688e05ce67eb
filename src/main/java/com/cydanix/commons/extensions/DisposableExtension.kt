/*
 * Adds this Disposable to a CompositeDisposable, written infix as "d addTo composite".
 */
package com.cydanix.commons.extensions

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

infix fun Disposable.addTo(disposable: CompositeDisposable) {
    disposable.add(this)
}
