/*
 * Reactive field checks; the password check also takes the username, because a password equal to
 * it is rejected.
 */
package com.midelin.app.login.validator

import io.reactivex.Single

interface FieldValidator {

    fun validateEmail(email: String): Single<EmailResult>

    fun validateUsername(username: String): Single<UsernameResult>

    fun validatePassword(password: String, username: String): Single<PasswordResult>
}
