/*
 * Pushes each checkbox state it receives into the target observer through onNext.
 */
package com.midelin.app.login.signup

import io.reactivex.Observer

internal class AgeValueForwarder(
        private val target: Observer<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) = target.onNext(value)
}
