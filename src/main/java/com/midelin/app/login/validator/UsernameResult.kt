/*
 * Closed set of username outcomes, each carrying the name that was checked.
 */
package com.midelin.app.login.validator

sealed class UsernameResult
