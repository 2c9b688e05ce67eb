/*
 * Sealed result type returned by PushRegistrationRepository.registerToken.
 */
package app.push

sealed class RegisterResult
