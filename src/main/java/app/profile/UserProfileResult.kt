/*
 * Outcome of loading a profile: the profile, failure, or offline.
 */
package app.profile

sealed class UserProfileResult {
    data class Success(val userProfile: UserProfile) : UserProfileResult()
    class Failure : UserProfileResult()
    class Offline : UserProfileResult()
}
