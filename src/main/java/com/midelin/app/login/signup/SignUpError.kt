/*
 * Sign-up failure with a message, tied to one form field, or to none when fieldType is null.
 */
package com.midelin.app.login.signup

data class SignUpError(val errorMessage: String, val fieldType: FieldType? = null) : SignUpResult()
