package session

/**
 * The discussions session: the id of the signed-in user, or null when signed out.
 */
class SessionManager {
    var userId: String? = null
        private set

    fun setUserId(userId: String?) {
        this.userId = userId
    }
}
