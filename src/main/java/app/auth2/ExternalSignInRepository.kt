/*
 * Signs in through an external auth service with a provider token and turns each HTTP outcome into
 * a SignInResult. Both public methods run the call on the io scheduler and pass the wrapped
 * Retrofit Result through one shared mapper. They then replace any stream error with
 * ErrorResponse, so the returned Single emits a result instead of failing.
 */
package app.auth2

import app.auth.SessionTokenInterceptor
import com.midelin.app.login.api.ExternalAuthService
import com.midelin.app.login.api.signin.SignInResponse
import retrofit2.adapter.rxjava2.Result
import java.net.HttpURLConnection
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Single
import io.reactivex.SingleTransformer

class ExternalSignInRepository(
    private val externalAuthService: ExternalAuthService,
    private val schedulerProvider: SchedulerProvider
) {
    /**
     * Wraps the mapper as a transformer so both sign-in methods apply the same response handling
     * through compose.
     */
    private fun resultMapper(): SingleTransformer<Result<SignInResponse>, SignInResult> {
        return SingleTransformer { upstream ->
            upstream.map(SignInResponseMapper)
        }
    }

    /**
     * Maps a transport-level Result to a sign-in outcome: 200 with a body and session gives
     * AccountConnectedResponse, 401 gives NotLoggedIn, and anything else gives ErrorResponse.
     */
    private object SignInResponseMapper : (Result<SignInResponse>) -> SignInResult {
        override fun invoke(apiResponse: Result<SignInResponse>): SignInResult {
            if (!apiResponse.isError) {
                // A missing response counts as 500, so it reaches the else branch and yields
                // ErrorResponse.
                return when (apiResponse.response()?.code() ?: HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    HttpURLConnection.HTTP_OK -> {
                        // Success needs both a body and a session token read from the response
                        // headers; if either is missing, even a 200 is reported as ErrorResponse.
                        val fandomSession = SessionTokenInterceptor.extractSessionToken(apiResponse.response()?.headers())
                        val response = apiResponse.response()?.body()
                        if (response != null && fandomSession != null) {
                            AccountConnectedResponse(
                                accessToken = response.accessToken,
                                fandomSession = fandomSession,
                                userId = response.userId,
                                expiresAt = response.expiresAt
                            )
                        } else {
                            ErrorResponse
                        }
                    }
                    // A 401 maps to NotLoggedIn, which keeps a rejected token apart from the
                    // ErrorResponse used for every other code.
                    HttpURLConnection.HTTP_UNAUTHORIZED -> {
                        NotLoggedIn
                    }
                    else -> {
                        ErrorResponse
                    }
                }
            } else {
                // isError is set when the call failed without an HTTP response, so there is no
                // status code to inspect.
                return ErrorResponse
            }
        }
    }

    /**
     * Sends the access token to facebookAuthenticate; the id-token variant below follows the same
     * pipeline against googleAuthenticate.
     */
    fun signInWithAccessToken(accessToken: String): Single<SignInResult> {
        return externalAuthService.facebookAuthenticate(accessToken)
            .subscribeOn(schedulerProvider.io())
            .compose(resultMapper())
            .onErrorReturn { ErrorResponse }
    }

    fun signInWithIdToken(idToken: String): Single<SignInResult> {
        return externalAuthService.googleAuthenticate(idToken)
            .subscribeOn(schedulerProvider.io())
            .compose(resultMapper())
            .onErrorReturn { ErrorResponse }
    }
}
