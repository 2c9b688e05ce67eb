/*
 * Singleton outcome for an empty email, kept apart from invalid formats.
 */
package com.midelin.app.login.validator

object EmptyEmail : EmailResult()
