/*
 * Mutable holder for a user id and profile, read by the ProfileEditor binding.
 */
package app.injection4

import app.profile.UserProfile

class UserContext {
    lateinit var userId: String
    var authToken: UserProfile? = null
}
