/*
 * Forwards each accepted editor action id to the target observer through onNext.
 */
package com.midelin.app.login.signup

import io.reactivex.Observer

internal class StepForwarder(
        private val target: Observer<Int>
) : Function1<Int, Unit> {
    override fun invoke(value: Int) = target.onNext(value)
}
