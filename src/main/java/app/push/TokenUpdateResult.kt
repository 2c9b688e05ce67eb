/*
 * Sealed result type returned by PushRegistrationRepository.updateToken.
 */
package app.push

sealed class TokenUpdateResult
