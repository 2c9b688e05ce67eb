/*
 * Singleton outcome meaning the email matched the address pattern.
 */
package com.midelin.app.login.validator

object CorrectEmail : EmailResult()
