/*
 * Maps an email validation result to error text. EmailError gives its message, and BlankEmail and
 * ValidEmail both give an empty string.
 */
package com.midelin.app.login.signup

import com.cydanix.commons.extensions.EMPTY
import auth.validation.BlankEmail
import auth.validation.EmailError
import auth.validation.EmailValidation
import auth.validation.ValidEmail

internal object EmailResultMapper : Function1<EmailValidation, String> {
    override fun invoke(result: EmailValidation) = when (result) {
        is EmailError -> result.error
        is BlankEmail,
        ValidEmail -> String.EMPTY
    }
}
