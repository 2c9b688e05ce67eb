/*
 * Closed set of email outcomes: correct, empty, or error with a message.
 */
package com.midelin.app.login.validator

sealed class EmailResult
