package app.push

/**
 * Outcome of registerDevice. Sealed, so a when expression over it needs no else.
 */
sealed class RegistrationResult
