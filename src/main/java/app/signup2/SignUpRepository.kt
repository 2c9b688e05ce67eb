/*
 * Registers a user through the registration service and turns the HTTP answer into a SignUpResult.
 * The response first passes through a rate-limit step that, on status 429, parses a challenge from
 * the error body, solves it and sends the request once more. A mapping step then turns a
 * successful answer into SignUpSuccess, a 403 into SignUpBlocked, and anything else into a
 * field-specific or general error. It does this by looking up the server's first error description
 * in four code maps. Any exception thrown along the chain is caught at the end and turned into a
 * general or no-connection error.
 */
package app.signup2

import android.content.Context
import android.content.res.Resources
import app.auth.SessionTokenInterceptor
import app.network.ConnectivityChecker
import auth.UserRegistrationService
import auth.core.ProofOfWork
import auth.core.SignUpErrorIds
import com.midelin.authorization.data.api.signup.SignUpBlockedResponse
import com.midelin.authorization.data.api.signup.SignUpChallengeResponse
import com.midelin.authorization.data.api.signup.SignUpResponse
import com.midelin.authorization.data.api.signup.SignUpStandardErrorResponse
import com.midelin.authorization.data.signup.FieldType
import com.midelin.authorization.data.signup.SignUpBlocked
import com.midelin.authorization.data.signup.SignUpData
import com.midelin.authorization.data.signup.SignUpError
import com.midelin.authorization.data.signup.SignUpNoConnectionError
import com.midelin.authorization.data.signup.SignUpResult
import com.midelin.authorization.data.signup.SignUpSuccess
import com.squareup.moshi.Moshi
import io.reactivex.Single
import io.reactivex.SingleTransformer
import okhttp3.ResponseBody
import retrofit2.Response

class SignUpRepository(
    private val userRegistrationService: UserRegistrationService,
    private val proofOfWork: ProofOfWork,
    private val moshi: Moshi,
    private val context: Context,
    private val connectionManager: ConnectivityChecker,
) : SignUpService {

    /**
     * These are string resource ids, resolved through resources.getString only when a result is
     * built.
     */
    private val generalErrorMsg = SignUpErrorIds.genericError
    private val noConnectionErrorMsg = SignUpErrorIds.serverUnavailable
    /**
     * Keys are server error codes compared with the first error description. A match here marks
     * the error as belonging to the password field.
     */
    private val passwordErrors = mapOf(
        "password_empty" to SignUpErrorIds.passwordEmpty,
        "password_equal_name" to SignUpErrorIds.passwordEqualName,
        "password_exceeds_max_length" to SignUpErrorIds.passwordTooLong
    )
    private val usernameErrors = mapOf(
        "username_already_exists" to SignUpErrorIds.usernameTaken,
        "username_unavailable" to SignUpErrorIds.usernameTaken,
        "username_empty" to SignUpErrorIds.usernameEmpty,
        "username_illegal_characters" to SignUpErrorIds.usernameIllegalCharacters,
        "username_exceeds_max_length" to SignUpErrorIds.usernameTooLong
    )
    private val emailErrors = mapOf(
        "email_invalid" to SignUpErrorIds.emailInvalid,
        "email_empty" to SignUpErrorIds.emailEmpty,
        "email_already_exists" to SignUpErrorIds.emailAlreadyExists
    )
    /**
     * Matches here yield an error with no field. "birthdate_below_min_age" resolves to the general
     * message, so it reads the same as an unknown error.
     */
    private val birthdateErrors = mapOf(
        "birthdate_invalid" to SignUpErrorIds.birthdateInvalid,
        "The resource owner or authorization server denied the request." to SignUpErrorIds.accessDenied,
        "birthdate_below_min_age" to generalErrorMsg,
        "user_already_linked" to SignUpErrorIds.userAlreadyLinked
    )
    private val resources: Resources = context.resources

    /**
     * The retry runs before the mapping, so the mapping sees the answer to the repeated request.
     * onErrorReturn comes last and catches failures from the network, the parsing and the solving,
     * so the returned Single always succeeds with a result.
     */
    override fun signUp(signUpData: SignUpData): Single<SignUpResult> {
        return userRegistrationService.signUp(signUpData)
            .compose(retryOnRateLimit(signUpData))
            .compose(mapSignUpResult(signUpData))
            .onErrorReturn { mapFailure(it) }
    }

    // A 429 answer carries a proof-of-work challenge; solve it and repeat the request
    private fun retryOnRateLimit(signUpData: SignUpData): SingleTransformer<Response<SignUpResponse>, Response<SignUpResponse>> {
        // Only one retry is made. If the repeated request also returns 429, it is passed straight
        // on and mapped by toErrorResult as an ordinary error.
        return SingleTransformer { signUpResponse ->
            signUpResponse.flatMap {
                if (it.code() == 429) {
                    requestWithProof(it.errorBody(), signUpData)
                } else {
                    Single.just(it)
                }
            }
        }
    }

    private fun mapSignUpResult(signUpData: SignUpData): SingleTransformer<Response<SignUpResponse>, SignUpResult> {
        return SingleTransformer { signUpResponse ->
            signUpResponse.flatMap {
                // Success needs all three at once: a successful status, a body and a session token
                // in the headers. A successful answer without the token is treated as an error.
                val sessionToken = SessionTokenInterceptor.extractSessionToken(it.headers())
                val body = it.body()
                if (it.isSuccessful && body != null && sessionToken != null) {
                    Single.just(
                        SignUpSuccess(
                            accessToken = body.accessToken,
                            userId = body.userId,
                            username = signUpData.username,
                            expiresAt = body.expiresAt,
                            fandomSession = sessionToken
                        ) as SignUpResult
                    )
                } else {
                    if (it.code() == 403) {
                        toBlockedResult(it.errorBody())
                    } else {
                        toErrorResult(it.errorBody())
                    }
                }
            }
        }
    }

    private fun requestWithProof(errorBody: ResponseBody?, signUpData: SignUpData): Single<Response<SignUpResponse>> {
        // Parsing inside fromCallable turns a failed parse into an error signal that signUp's
        // onErrorReturn handles.
        return Single.fromCallable {
            parseChallengeResponse(errorBody)
        }
            .map {
                proofOfWork.solve(it.bits, it.challenge)
            }
            .flatMap {
                // An empty solution falls back to the plain request without a proof.
                if (it.isNotEmpty()) {
                    userRegistrationService.signUpWithProof(it, signUpData)
                } else {
                    userRegistrationService.signUp(signUpData)
                }
            }
    }

    private fun parseChallengeResponse(body: ResponseBody?) =
        moshi.adapter(SignUpChallengeResponse::class.java).fromJson(body?.source())!!

    /**
     * The choice depends only on connectivity at the time of failure. When offline, the result is
     * SignUpNoConnectionError with the server-unavailable text; otherwise it is the general error.
     */
    private fun mapFailure(error: Throwable) =
        if (connectionManager.isOnline()) {
            SignUpError(resources.getString(generalErrorMsg))
        } else {
            SignUpNoConnectionError(resources.getString(noConnectionErrorMsg))
        }

    private fun toBlockedResult(errorBody: ResponseBody?): Single<SignUpResult> {
        return Single.fromCallable { parseBlockedResponse(errorBody) }
            .map(BlockedResultMapper())
    }

    /**
     * This is a plain function object, passed to map to turn the parsed blocked body into a
     * result.
     */
    private class BlockedResultMapper : (SignUpBlockedResponse) -> SignUpResult {

        override fun invoke(response: SignUpBlockedResponse): SignUpResult {
            return SignUpBlocked(
                blockedBy = response.blockId,
                reason = response.reason,
                expirationTime = response.expireDate?.time ?: 0
            )
        }
    }

    private fun parseBlockedResponse(errorBody: ResponseBody?): SignUpBlockedResponse {
        return moshi.adapter(SignUpBlockedResponse::class.java).fromJson(errorBody?.source())!!
    }

    private fun toErrorResult(errorBody: ResponseBody?): Single<SignUpResult> {
        return Single.fromCallable { parseStandardErrorResponse(errorBody) }
            .map {
                // Only the first error description is used. A missing list, an empty list or a
                // null description yields the general text, which matches no key and ends in the
                // last branch.
                val errorMessage = it.errors?.getOrNull(0)?.description ?: resources.getString(generalErrorMsg)
                // Connectivity is checked before any server code, so being offline overrides
                // whatever the server answered.
                if (!connectionManager.isOnline()) {
                    SignUpNoConnectionError(resources.getString(noConnectionErrorMsg))
                } else if (passwordErrors.containsKey(errorMessage)) {
                    SignUpError(getErrorMessage(passwordErrors, errorMessage), FieldType.PASSWORD)
                } else if (usernameErrors.containsKey(errorMessage)) {
                    SignUpError(getErrorMessage(usernameErrors, errorMessage), FieldType.USERNAME)
                } else if (emailErrors.containsKey(errorMessage)) {
                    SignUpError(getErrorMessage(emailErrors, errorMessage), FieldType.EMAIL)
                } else if (birthdateErrors.containsKey(errorMessage)) {
                    SignUpError(getErrorMessage(birthdateErrors, errorMessage))
                } else {
                    SignUpError(resources.getString(generalErrorMsg))
                }
            }
    }

    private fun parseStandardErrorResponse(errorBody: ResponseBody?): SignUpStandardErrorResponse {
        return moshi.adapter(SignUpStandardErrorResponse::class.java).fromJson(errorBody?.source())!!
    }

    private fun getErrorMessage(errors: Map<String, Int>, errorMessage: String) =
        resources.getString(errors.getOrElse(errorMessage) { generalErrorMsg })
}
