/*
 * Sets or clears the username error on the input layout for each validation result, checking the
 * result against the username currently shown.
 */
package com.midelin.app.login.signup

import android.widget.TextView
import com.cydanix.commons.extensions.EMPTY
import auth.validation.UsernameError
import auth.validation.UsernameValidation
import com.google.android.material.textfield.TextInputLayout

internal class FieldErrorHandler(
        private val view: TextView,
        private val layout: TextInputLayout
) : Function1<UsernameValidation, Unit> {
    override fun invoke(result: UsernameValidation) {
        // Only show the error if it still belongs to the text currently typed
        if (result is UsernameError && view.text.toString() == result.username) {
            layout.error = result.error
            return
        }
        // Reached for non-error results and for stale errors, for example an error for "ab" while
        // "abc" is typed.
        layout.error = String.EMPTY
    }
}
