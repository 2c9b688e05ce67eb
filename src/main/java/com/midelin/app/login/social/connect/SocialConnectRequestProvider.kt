/*
 * Signs in with a username and password, then links the resulting account to a Google or Facebook
 * token, and reduces every outcome to one SocialConnectResponse. connect runs and checks the
 * sign-in, then hands the collected data to toConnectRequest. toConnectRequest calls the endpoint
 * for the chosen network and maps its status code. Failures at either stage, thrown errors
 * included, end as a generic error that is split by connectivity.
 */
package com.midelin.app.login.social.connect

import com.midelin.authorization.data.UserAuthData
import com.midelin.app.login.api.AuthService
import com.midelin.app.login.api.ExternalAuthService
import app.auth.SessionTokenInterceptor
import com.midelin.app.login.social.Network
import app.network.ConnectivityChecker
import io.reactivex.Single
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_NO_CONTENT
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import javax.inject.Inject

class SocialConnectRequestProvider @Inject constructor(
    private val authService: AuthService,
    private val externalAuthService: ExternalAuthService,
    private val connectionManager: ConnectivityChecker
) {

    fun connect(
        username: String,
        password: String,
        network: Network,
        token: String
    ): Single<SocialConnectResponse> {
        // The sign-in result wraps the response: isError covers transport failure, and response()
        // may be null.
        return authService.signIn(username, password)
            .flatMap { result ->
                val fandomSession =
                    SessionTokenInterceptor.extractSessionToken(result.response()?.headers())

                val signInResponse = result.response()?.body()

                // All four checks must pass to continue. A 401 from sign-in means invalid
                // credentials; any other failure, such as a 500 or a missing session header,
                // becomes a generic error.
                if (result.isError || result.response()?.isSuccessful != true || signInResponse == null || fandomSession == null) {
                    if (result.response()?.code() == HTTP_UNAUTHORIZED) {
                        Single.just<SocialConnectResponse>(SocialInvalidCredentials)
                    } else {
                        Single.just(getGenericError())
                    }
                } else {
                    // The caller's social token travels with the sign-in access token, user id,
                    // expiry and session, so a success can be built without another call.
                    toConnectRequest(
                        ConnectData(
                            signInResponse.accessToken,
                            username,
                            signInResponse.userId,
                            token,
                            network,
                            signInResponse.expiresAt,
                            fandomSession
                        )
                    )
                }
            }
            .onErrorReturn { getGenericError() }
    }

    private fun toConnectRequest(connectData: ConnectData): Single<SocialConnectResponse> {
        return Single.just(connectData)
            .flatMap {
                // The when has no else branch, so it compiles only while these two cases cover
                // Network.
                when (connectData.network) {
                    Network.GOOGLE -> externalAuthService.connectWithGoogle(
                        it.accessToken,
                        it.userId,
                        it.socialToken
                    )
                    Network.FACEBOOK -> externalAuthService.connectWithFacebook(
                        it.accessToken,
                        it.userId,
                        it.socialToken
                    )
                }
            }
            .map {
                // Only 204 counts as a linked account, and its data comes from the sign-in, not
                // from this response. 401 maps to invalid credentials, 400 to already connected,
                // and any other code, such as 200, to a generic error.
                when (it.code()) {
                    HTTP_UNAUTHORIZED -> SocialInvalidCredentials
                    HTTP_BAD_REQUEST -> SocialAlreadyConnected
                    HTTP_NO_CONTENT -> SocialConnectSuccess(
                        UserAuthData(
                            username = connectData.username,
                            userId = connectData.userId,
                            authToken = connectData.accessToken,
                            expiresAt = connectData.expiresAt,
                            fandomSession = connectData.fandomSession
                        )
                    )
                    else -> getGenericError()
                }
            }
            .onErrorReturn { getGenericError() }
    }

    /**
     * Connectivity is checked at failure time: online gives SocialConnectError, offline gives
     * SocialNoConnectionError, which the presenter sends to its own stream.
     */
    private fun getGenericError(): SocialConnectResponse {
        return if (connectionManager.isOnline()) SocialConnectError else SocialNoConnectionError
    }
}
