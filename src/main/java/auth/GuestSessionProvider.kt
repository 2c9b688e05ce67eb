package auth

import com.midelin.authorization.data.api.privacy.PrivacySettings
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET

/**
 * The privacy settings endpoint, answered for signed-out users too (read by SharedPrefsPrivacyStore).
 */
interface GuestSessionProvider {
    @GET("/mobile-fandom-app/privacy-settings")
    fun getPrivacySettings(): Single<Result<PrivacySettings>>
}
