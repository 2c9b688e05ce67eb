/*
 * Device-registration outcome used when the call fails or returns no body.
 */
package app.push

object DeviceInfoError : RegistrationResult()
