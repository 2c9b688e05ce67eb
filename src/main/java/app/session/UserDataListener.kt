/*
 * Receives each user data value that UserSessionRepository emits, before any expiry filtering.
 */
package app.session

import com.midelin.authorization.data.UserData

interface UserDataListener {
    fun onUserData(userData: UserData)
}
