/*
 * Username outcome echoing the checked name when no error was reported.
 */
package com.midelin.app.login.validator

data class UsernameAvailable(val username: String) : UsernameResult()
