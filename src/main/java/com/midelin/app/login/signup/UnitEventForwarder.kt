/*
 * Forwards each Unit click event to the target observer through onNext.
 */
package com.midelin.app.login.signup

import io.reactivex.Observer

internal class UnitEventForwarder(
        private val target: Observer<Unit>
) : Function1<Unit, Unit> {
    override fun invoke(value: Unit) = target.onNext(value)
}
