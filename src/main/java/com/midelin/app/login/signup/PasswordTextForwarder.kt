/*
 * Passes each password string to the target observer through onNext, unchanged.
 */
package com.midelin.app.login.signup

import io.reactivex.Observer

internal class PasswordTextForwarder(
        private val target: Observer<String>
) : Function1<String, Unit> {
    override fun invoke(value: String) = target.onNext(value)
}
