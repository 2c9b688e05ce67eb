/*
 * Signs a user in with username and password, then links a Google or Facebook account to that
 * user, turning every outcome into a ConnectResult. connect calls signIn first, and only a sign-in
 * with a body and a session token moves on to buildConnectRequest, which carries the sign-in data
 * in ConnectData to the link call. HTTP codes 204, 401 and 400 map to fixed results. Any other
 * code or stream error falls back to Connected or Disconnected from the connectivity check.
 */
package app.connect

import app.auth.SessionTokenInterceptor
import app.auth.signup.SignUpNetwork
import app.network.ConnectivityChecker
import auth.AuthService
import auth.ExternalAuthService
import com.midelin.authorization.data.UserAuthData
import io.reactivex.Single

internal class AuthConnector(
    private val authService: AuthService,
    private val externalAuthService: ExternalAuthService,
    private val connectionManager: ConnectivityChecker) {

    /**
     * Used when the reason for a failure is unknown, so an online device yields Connected even
     * though the request did not succeed.
     */
    private fun currentConnectionState() = when {
        connectionManager.isOnline() -> Connected
        else -> Disconnected
    }

    /**
     * The destructuring is positional: the first, third, fourth and fifth components of
     * ConnectData are sent as the access token, user id, social token and network.
     */
    private fun buildConnectRequest(connectData: ConnectData) = Single.just(connectData)
            .flatMap { (accessToken, _, userId, socialToken, network) ->
                when (network) {
                    SignUpNetwork.GOOGLE -> externalAuthService.connectGoogle(accessToken, userId, socialToken)
                    SignUpNetwork.FACEBOOK -> externalAuthService.connectFacebook(accessToken, userId, socialToken)
                }
            }
            .map { response ->
                // 204 means the social account was linked to the signed-in user
                when (response.code()) {
                    // The success result is built from the sign-in data kept in ConnectData, not
                    // from the link response.
                    204 -> ConnectSuccess(
                            UserAuthData(
                                    connectData.username,
                                    connectData.userId,
                                    connectData.accessToken,
                                    connectData.expiresAt,
                                    connectData.fandomSession))
                    401 -> InvalidCredentials
                    400 -> AlreadyLinkedResponse
                    else -> currentConnectionState()
                }
            }
            .onErrorReturn { currentConnectionState() }


    /**
     * token goes to the link call as the social token. The outer onErrorReturn means callers get a
     * result rather than an error.
     */
    fun connect(username: String, password: String, network: SignUpNetwork, token: String): Single<ConnectResult> =
            authService.signIn(username, password)
                    .flatMap { response ->
                        val userToken = SessionTokenInterceptor.extractSessionToken(response.response()?.headers())
                        val authData = response.response()?.body()
                        // Only a successful sign-in with a body and a session token goes on to link the account
                        if (response.isError() || response.response()?.isSuccessful() != true || authData == null || userToken == null) {
                            // Any failure other than 401, including a 2xx with no body or no
                            // token, is reported as connection state; for example, a 500 while
                            // online gives Connected.
                            if (response.response()?.code() != 401)
                                Single.just(currentConnectionState())
                            else
                                Single.just(InvalidCredentials)
                        } else {
                            buildConnectRequest(
                                    ConnectData(
                                            authData.accessToken,
                                            username,
                                            authData.userId,
                                            token,
                                            network,
                                            authData.expiresAt,
                                            userToken))
                        }
                    }
                    .onErrorReturn { currentConnectionState() }
}
