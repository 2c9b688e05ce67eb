package app.auth2

import app.auth.SessionTokenInterceptor
import auth.ExternalAuthService
import com.midelin.authorization.data.api.signin.SignInResponse
import iz.e_2
import java.net.HttpURLConnection
import scheduler.SchedulerProvider
import io.reactivex.Single
import io.reactivex.SingleTransformer

/**
 * Both sign-in calls go through the same resultMapper, so each maps its response to one of the
 * three SignInResult kinds.
 */
class ExternalSignInRepository(
    private val externalAuthService: ExternalAuthService,
    private val schedulerProvider: SchedulerProvider
) {
    private fun resultMapper(): SingleTransformer<e_2<SignInResponse>, SignInResult> {
        return SingleTransformer { upstream ->
            upstream.map(SignInResponseMapper)
        }
    }

    private object SignInResponseMapper : (e_2<SignInResponse>) -> SignInResult {
        override fun invoke(apiResponse: e_2<SignInResponse>): SignInResult {
            if (!apiResponse.b()) {
                // A missing status code falls back to 500, which lands in the ErrorResponse branch
                // instead of failing.
                return when (apiResponse.c()?.b() ?: HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    HttpURLConnection.HTTP_OK -> {
                        val fandomSession = SessionTokenInterceptor.extractSessionToken(apiResponse.c()?.e())
                        val response = apiResponse.c()?.a()
                        // Success needs both a body and a session token; a 200 lacking either
                        // yields ErrorResponse.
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
                    // A 401 becomes NotLoggedIn so callers can tell rejected credentials from
                    // other failures.
                    HttpURLConnection.HTTP_UNAUTHORIZED -> {
                        NotLoggedIn
                    }
                    else -> {
                        ErrorResponse
                    }
                }
            } else {
                return ErrorResponse
            }
        }
    }

    fun signInWithAccessToken(accessToken: String): Single<SignInResult> {
        return externalAuthService.signInWithAccessToken(accessToken)
            .subscribeOn(schedulerProvider.io())
            .d(resultMapper())
            .onErrorReturn { ErrorResponse }
    }

    fun signInWithIdToken(idToken: String): Single<SignInResult> {
        return externalAuthService.signInWithIdToken(idToken)
            .subscribeOn(schedulerProvider.io())
            .d(resultMapper())
            .onErrorReturn { ErrorResponse }
    }
}
