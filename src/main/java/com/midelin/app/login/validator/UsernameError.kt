/*
 * Username outcome pairing the checked name with an error; the validator shown always passes a
 * message.
 */
package com.midelin.app.login.validator

data class UsernameError(val username: String, val error: String?) : UsernameResult()
