/*
 * Turns one sign-up call into a single SignUpResult. The response first passes through a step that
 * handles HTTP 429: it parses a challenge from the error body, runs proof of work and sends the
 * sign-up again. The response that comes out of that step is then mapped to one of three outcomes:
 * success, a blocked result on 403, or an error looked up from the server's error code in the
 * tables below. Any exception in the chain becomes a general error or a no-connection error,
 * chosen by the connection state when it happens.
 */
package com.midelin.app.login.api.signup

import android.content.Context
import android.content.res.Resources

import com.midelin.app.R
import com.midelin.app.login.ProofOfWork
import com.midelin.app.login.api.UserRegistrationService
import com.midelin.app.login.http.UserInterceptor
import com.midelin.app.login.signup.FieldType
import com.midelin.app.login.signup.SignUpBlocked
import com.midelin.app.login.signup.SignUpData
import com.midelin.app.login.signup.SignUpError
import com.midelin.app.login.signup.SignUpNoConnectionError
import com.midelin.app.login.signup.SignUpResult
import com.midelin.app.login.signup.SignUpSuccess
import com.midelin.app.shared.ConnectionManager
import com.midelin.core.qualifier.ForApplication
import com.squareup.moshi.Moshi

import io.reactivex.Single
import io.reactivex.SingleTransformer
import java.net.HttpURLConnection.HTTP_FORBIDDEN

import okhttp3.ResponseBody

import retrofit2.Response

class DefaultSignUpRequestProvider(
        private val userRegistrationService: UserRegistrationService,
        private val proofOfWork: ProofOfWork,
        private val moshi: Moshi,
        @ForApplication private val context: Context,
        private val connectionManager: ConnectionManager
) : SignUpRequestProvider {

    /**
     * Read once from the injected application context, then used for every message lookup.
     */
    private val resources: Resources = context.resources

    private val GENERAL_ERROR_MSG = R.string.unable_to_register

    private val NO_CONNECTION_ERROR = R.string.unable_to_reach_server

    /**
     * Server error code to string resource; a match also flags the password field.
     */
    private val passwordErrors = mapOf(
            "password_empty" to R.string.password_empty,
            "password_equal_name" to R.string.password_equal_name,
            "password_exceeds_max_length" to R.string.password_exceeds_max_length)

    /**
     * Two server codes share one message here, so "username_already_exists" and
     * "username_unavailable" show the same text.
     */
    private val usernameErrors = mapOf(
            "username_already_exists" to R.string.username_unavailable,
            "username_unavailable" to R.string.username_unavailable,
            "username_empty" to R.string.username_empty,
            "username_illegal_characters" to R.string.username_illegal_characters,
            "username_exceeds_max_length" to R.string.username_exceeds_max_length)

    private val emailErrors = mapOf(
            "email_invalid" to R.string.email_invalid,
            "email_empty" to R.string.email_empty,
            "email_already_exists" to R.string.email_already_exists)

    /**
     * Matches carry no field. Keys must equal the server's description exactly, including the full
     * denied-request sentence. "birthdate_below_min_age" deliberately shows the generic
     * unable-to-register text.
     */
    private val generalErrors = mapOf(
            "birthdate_invalid" to R.string.birthdate_invalid,
            "The resource owner or authorization server denied the request." to R.string.access_denied_try_again,
            "birthdate_below_min_age" to R.string.unable_to_register,
            "user_already_linked" to R.string.already_linked)

    /**
     * The 429 step must come before parsing, so the response it sends again is the one mapped to a
     * result. It retries only once: a second 429 is not 403, so it ends in toErrorResult.
     */
    override fun signUp(signUpData: SignUpData): Single<SignUpResult> {
        return userRegistrationService.signUp(signUpData)
                .compose(handleTooManyRequests(signUpData))
                .compose(parseResponseToResult(signUpData))
                .onErrorReturn {
                    // Reached on network exceptions, JSON failures, and null parse results, since
                    // RxJava 2 treats null from fromCallable as an error.
                    if (connectionManager.isConnected) {
                        SignUpError(resources.getString(GENERAL_ERROR_MSG))
                    } else {
                        SignUpNoConnectionError(resources.getString(NO_CONNECTION_ERROR))
                    }
                }
    }

    private fun parseResponseToResult(signUpData: SignUpData): SingleTransformer<Response<SignUpResponse>, SignUpResult> {
        return SingleTransformer { observable ->
            observable
                    .flatMap { httpResponse: Response<SignUpResponse> ->
                        val fandomHeader = UserInterceptor.getFandomSessionCookie(httpResponse.headers())
                        val response = httpResponse.body()
                        // All three are required: a 2xx status, a body and the session cookie. A
                        // 2xx missing either of the others falls through to the error branches.
                        if (httpResponse.isSuccessful && response != null && fandomHeader != null) {
                            Single.just(SignUpSuccess(response.accessToken, response.userId, signUpData.username, response.expiresAt, fandomHeader))
                        } else if (httpResponse.code() == HTTP_FORBIDDEN) {
                            toBlockedResult(httpResponse.errorBody())
                        } else {
                            toErrorResult(httpResponse.errorBody())
                        }
                    }
        }
    }

    private fun toBlockedResult(errorBody: ResponseBody?): Single<SignUpResult> {
        return Single
                .fromCallable { moshi.adapter(SignUpBlockedResponse::class.java).fromJson(errorBody?.string()) }
                .map {
                    // A missing expiry date is passed on as 0.
                    SignUpBlocked(it.blockId, it.reason, it.expireDate?.time
                            ?: 0)
                }
    }

    private fun toErrorResult(errorBody: ResponseBody?): Single<SignUpResult> {
        return Single
                .fromCallable { moshi.adapter(SignUpStandardErrorResponse::class.java).fromJson(errorBody?.string()) }
                .map {
                    // Only the first error's description is used as the key. With no errors, the
                    // general message text becomes the key, matches no table and ends in the else
                    // branch.
                    val standardError = it.errors?.getOrNull(0)?.description ?: resources.getString(GENERAL_ERROR_MSG)
                    return@map when {
                        // Checked before the tables, so an offline device reports no connection
                        // even when the server body parsed.
                        !connectionManager.isConnected -> SignUpNoConnectionError(resources.getString(NO_CONNECTION_ERROR))
                        // Tables are tried in the order password, username, email, general, and
                        // the first hit decides the field. For example, "email_empty" gives
                        // R.string.email_empty with FieldType.EMAIL.
                        passwordErrors.containsKey(standardError) -> SignUpError(getString(passwordErrors, standardError), FieldType.PASSWORD)
                        usernameErrors.containsKey(standardError) -> SignUpError(getString(usernameErrors, standardError), FieldType.USERNAME)
                        emailErrors.containsKey(standardError) -> SignUpError(getString(emailErrors, standardError), FieldType.EMAIL)
                        generalErrors.containsKey(standardError) -> SignUpError(getString(generalErrors, standardError))
                        else -> SignUpError(resources.getString(GENERAL_ERROR_MSG))
                    }
                }
    }

    /**
     * Falls back to the general message when the key is absent, although every caller checks
     * containsKey first.
     */
    private fun getString(map: Map<String, Int?>, key: String?): String = resources.getString(map[key]
            ?: GENERAL_ERROR_MSG)

    private fun handleTooManyRequests(signUpData: SignUpData): SingleTransformer<Response<SignUpResponse>, Response<SignUpResponse>> {
        return SingleTransformer { observable ->
            observable
                    .flatMap { httpResponse: Response<SignUpResponse> ->
                        // 429 carries a proof-of-work challenge; solve it and retry the sign up
                        if (httpResponse.code() == 429) {
                            proofRequest(httpResponse.errorBody(), signUpData)
                        } else {
                            Single.just(httpResponse)
                        }
                    }
        }
    }

    /**
     * The error body is read as a string once here. If proof() returns an empty proof, the same
     * sign-up is sent again without the proof header.
     */
    private fun proofRequest(errorBody: ResponseBody?, signUpData: SignUpData): Single<Response<SignUpResponse>> {
        return Single
                .fromCallable { moshi.adapter(SignUpChallengeResponse::class.java).fromJson(errorBody?.string()) }
                .map { proofOfWork.proof(it.bits, it.challenge) }
                .flatMap { proof ->
                    if (!proof.isEmpty()) userRegistrationService.signUpWithXProof(proof, signUpData)
                    else userRegistrationService.signUp(signUpData)
                }
    }

}
