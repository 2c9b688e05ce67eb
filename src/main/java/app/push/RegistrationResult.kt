package app.push

/** How registering this device with the app registry ended. */
sealed class RegistrationResult
