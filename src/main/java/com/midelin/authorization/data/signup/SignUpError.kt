/*
 * Sign-up failure message, optionally tied to one form field.
 */
package com.midelin.authorization.data.signup

import androidx.annotation.Keep

@Keep
data class SignUpError(
    val errorMessage: String,
    val fieldType: FieldType? = null
) : SignUpResult()
