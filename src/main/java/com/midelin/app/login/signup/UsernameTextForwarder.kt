/*
 * Passes each username string to the target observer through onNext, unchanged.
 */
package com.midelin.app.login.signup

import io.reactivex.Observer

internal class UsernameTextForwarder(
        private val target: Observer<String>
) : Function1<String, Unit> {
    override fun invoke(value: String) = target.onNext(value)
}
