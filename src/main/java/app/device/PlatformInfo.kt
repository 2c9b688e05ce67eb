/*
 * Describes the app build, its install time and the current session.
 */
package app.device

interface PlatformInfo {
    val installTime: Long

    val appName: String

    val appVersion: String

    val sessionId: String

    val userAgent: String
}
