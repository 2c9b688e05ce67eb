/*
 * Maps a password validation result to error text. PasswordError gives its message, and
 * EmptyPassword and ValidPassword both give an empty string.
 */
package com.midelin.app.login.signup

import com.cydanix.commons.extensions.EMPTY
import auth.validation.EmptyPassword
import auth.validation.PasswordError
import auth.validation.PasswordValidation
import auth.validation.ValidPassword

internal object PasswordResultMapper : Function1<PasswordValidation, String> {
    override fun invoke(result: PasswordValidation) = when (result) {
        is PasswordError -> result.error
        is EmptyPassword,
        ValidPassword -> String.EMPTY
    }
}
