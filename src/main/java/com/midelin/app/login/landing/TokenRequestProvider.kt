/*
 * Exchanges a Google ID token or a Facebook access token for app credentials through
 * ExternalAuthService, running the call on the io scheduler. Both sign-up methods share one
 * transformer that turns the Retrofit Result into a TokenResponse. A 200 reply with a body and a
 * session cookie gives AccountConnectedResponse, a 401 gives AccountNotConnectedResponse, and
 * every other outcome gives ErrorTokenResponse.
 */
package com.midelin.app.login.landing

import com.midelin.app.login.api.ExternalAuthService
import com.midelin.app.login.api.signin.SignInResponse
import com.midelin.app.login.http.UserInterceptor
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Single
import io.reactivex.SingleTransformer
import java.net.HttpURLConnection.HTTP_INTERNAL_ERROR
import java.net.HttpURLConnection.HTTP_OK
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import javax.inject.Inject
import retrofit2.adapter.rxjava2.Result

class TokenRequestProvider @Inject constructor(
    private val externalAuthService: ExternalAuthService,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * onErrorReturn also catches exceptions thrown inside the transformer's map, so callers get
     * ErrorTokenResponse rather than an error signal.
     */
    fun signUpWithGoogle(idToken: String): Single<TokenResponse> {
        return externalAuthService.googleAuthenticate(idToken)
            .subscribeOn(schedulerProvider.io())
            .compose(parseSignUpResponse())
            .onErrorReturn { ErrorTokenResponse }
    }

    fun signUpWithFacebook(accessToken: String): Single<TokenResponse> {
        return externalAuthService.facebookAuthenticate(accessToken)
            .subscribeOn(schedulerProvider.io())
            .compose(parseSignUpResponse())
            .onErrorReturn { ErrorTokenResponse }
    }

    /**
     * Upstream is a Result, so HTTP error codes arrive as values. isError is true only when no
     * response exists, for example on a network failure.
     */
    private fun parseSignUpResponse(): SingleTransformer<Result<SignInResponse>, TokenResponse> {
        return SingleTransformer {
            it.map { result ->
                when {
                    result.isError -> {
                        ErrorTokenResponse
                    }
                    else -> {
                        // a missing response is treated as a server error
                        when (result.response()?.code() ?: HTTP_INTERNAL_ERROR) {
                            // Success needs both a body and a session cookie. Example: a 200 with
                            // a body but no cookie still yields ErrorTokenResponse.
                            HTTP_OK -> {
                                val fandomSessionCookie =
                                    UserInterceptor.getFandomSessionCookie(result.response()?.headers())
                                val signInResponse = result.response()?.body()

                                if (signInResponse == null || fandomSessionCookie == null) {
                                    ErrorTokenResponse
                                } else {
                                    AccountConnectedResponse(
                                        signInResponse.accessToken,
                                        signInResponse.userId,
                                        signInResponse.expiresAt,
                                        fandomSessionCookie
                                    )
                                }
                            }
                            // A 401 is kept apart from failures so callers can react to it
                            // separately. Any other code, for example 403 or 500, falls to
                            // ErrorTokenResponse.
                            HTTP_UNAUTHORIZED -> AccountNotConnectedResponse
                            else -> ErrorTokenResponse
                        }
                    }
                }
            }
        }
    }

}
