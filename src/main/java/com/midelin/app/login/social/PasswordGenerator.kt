/*
 * Produces a random password from the string form of a random UUID.
 */
package com.midelin.app.login.social

import java.util.UUID

import javax.inject.Inject

class PasswordGenerator @Inject constructor() {

    fun generatePassword(): String = UUID.randomUUID().toString()
}
