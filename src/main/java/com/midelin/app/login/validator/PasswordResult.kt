/*
 * Closed set of password outcomes: correct, empty, or error with a message.
 */
package com.midelin.app.login.validator

sealed class PasswordResult
