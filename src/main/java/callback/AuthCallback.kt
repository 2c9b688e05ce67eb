package callback

import com.midelin.authorization.data.UserData
import io.reactivex.Observable

/**
 * The signed-in state of the app's user, as the session holds it.
 */
interface AuthCallback {
    fun observeIsAuthenticated(): Observable<Boolean>

    fun getUserDataSubject(): Observable<UserData>
}
