/*
 * Mutable holder for a profile's id, payload, access level and interests listener.
 */
package app.injection4

import app.profile.ProfilePayload
import app.profile.interests2.InterestsListener

class ProfileContext {
    lateinit var userId: String
    var userSettings: ProfilePayload? = null
    var accessLevel: Int? = null
    lateinit var checker: InterestsListener
}
