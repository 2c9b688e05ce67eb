/*
 * Turns sign-up API results into SignUpErrorResponse values and user-facing messages.
 * getTransformer plugs into an Rx stream of retrofit Results. parseResponse routes each one by
 * HTTP status to a blocked, challenge, connectivity-based or standard error, parsed from the error
 * body with Moshi. Any failure in the stream is replaced by a shared generic error. toErrorMessage
 * then maps an error's description through ErrorCodeMapper to a string resource.
 */
package app.signup2

import android.content.res.Resources
import auth.LoginError
import auth.PrivacyStore
import app.network.ConnectivityChecker
import auth.core.ErrorCodeMapper
import com.midelin.authorization.data.api.signup.SignUpBlockedResponse
import com.midelin.authorization.data.api.signup.SignUpChallengeResponse
import com.midelin.authorization.data.api.signup.SignUpErrorResponse
import com.midelin.authorization.data.api.signup.SignUpNoConnectionResponse
import com.midelin.authorization.data.api.signup.SignUpResponse
import com.midelin.authorization.data.api.signup.SignUpStandardErrorResponse
import retrofit2.adapter.rxjava2.Result
import java.net.HttpURLConnection
import app.continents.ContinentResponseListener
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single

class SignUpResponseHandler(
    private val moshi: Moshi,
    private val errorMapper: ErrorCodeMapper,
    private val resources: Resources,
    private val connectionManager: ConnectivityChecker,
    private val privacySettingsProvider: PrivacyStore,
    private val tracker: ContinentResponseListener
) {

    /**
     * Takes the first error's description or the no-connection message. Other response types, such
     * as a blocked or challenge response, fall back to the generic error's description, and so do
     * a null or empty error list.
     */
    @Suppress("DEPRECATION")
    fun toErrorMessage(response: SignUpErrorResponse): String {
        val errorDescription = when (response) {
            is SignUpStandardErrorResponse -> response.errors?.firstOrNull()?.description
            is SignUpNoConnectionResponse -> response.message
            else -> null
        }

        // genericStandardError is built with exactly one error, so single() finds it.
        val safeErrorDescritpion =
            errorDescription ?: genericStandardError.errors!!.single().description

        return resources.getString(errorMapper.codeFor(safeErrorDescritpion))
    }

    fun getTransformer():
        ObservableTransformer<Result<SignUpResponse>, SignUpErrorResponse> {
        // Lets callers attach the parsing to an upstream with compose().
        return ObservableTransformer { upstream -> applySignUpTransform(upstream) }
    }

    private fun applySignUpTransform(
        upstream: Observable<Result<SignUpResponse>>
    ): Observable<SignUpErrorResponse> {
        // Each Result becomes one error value. Any exception, including one thrown while parsing,
        // ends the stream after genericStandardError is emitted in its place.
        return upstream
            .flatMapSingle { parseResponse(it) }
            .onErrorReturn { genericStandardError }
    }

    private fun parseResponse(apiResponse: Result<SignUpResponse>): Single<SignUpErrorResponse> {
        apiResponse.toString()
        val rawResponse = apiResponse.response()
        // A Result with no HTTP response, as after a network failure, counts as 500 and goes to
        // the connectivity check.
        return when (rawResponse?.code() ?: 500) {
            // For 403 and 429, the error body is read inside fromCallable, so parsing runs only
            // when the Single is subscribed, and its failures flow into the stream's error
            // handling.
            HttpURLConnection.HTTP_FORBIDDEN -> {
                val adapter = moshi.adapter(SignUpBlockedResponse::class.java)
                Single.fromCallable { parseBlockedResponse(adapter, apiResponse) }
            }
            // Too Many Requests
            429 -> {
                val adapter = moshi.adapter(SignUpChallengeResponse::class.java)
                Single.fromCallable { parseChallengeResponse(adapter, apiResponse) }
            }
            HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                // A 500 ignores the body and only asks whether the device is online.
                Single.fromCallable { resolveErrorResponse() }
            }
            else -> {
                // Every status other than 403, 429 and 500 lands here. Unlike the branches above,
                // the body is read, parsed and tracked right away rather than inside Single.q. The
                // tracker gets an empty string for a missing body and "unknown" when no region is
                // set.
                val adapter = moshi.adapter(SignUpStandardErrorResponse::class.java)
                // The body string is read once here, and that same text is both parsed and
                // reported to the tracker.
                val errorBody = apiResponse.response()?.errorBody()?.string()
                val signUpStandardErrorResponse = adapter.fromJson(errorBody)
                tracker.onResponse(
                    errorBody.orEmpty(),
                    privacySettingsProvider.getSettings().continentCode ?: "unknown")
                Single.fromCallable { identityStandardError(signUpStandardErrorResponse!!) }
            }
        }
    }

    private fun parseBlockedResponse(
        adapter: JsonAdapter<SignUpBlockedResponse>,
        apiResponse: Result<SignUpResponse>
    ): SignUpBlockedResponse {
        val responseBody = apiResponse.response()?.errorBody()?.string()

        return adapter.fromJson(responseBody)!!
    }

    private fun parseChallengeResponse(
        adapter: JsonAdapter<SignUpChallengeResponse>,
        apiResponse: Result<SignUpResponse>
    ): SignUpChallengeResponse {
        val responseBody = apiResponse.response()?.errorBody()?.string()

        return adapter.fromJson(responseBody)!!
    }

    private fun resolveErrorResponse(): SignUpErrorResponse {
        // Chooses between the two shared fallbacks by current connectivity: online gives the
        // generic error, offline the server_unavailable message.
        return if (connectionManager.isOnline()) genericStandardError else noConnectionError
    }

    @Suppress("DEPRECATION")
    private fun identityStandardError(
        signUpStandardErrorResponse: SignUpStandardErrorResponse,
    ): SignUpStandardErrorResponse {
        return signUpStandardErrorResponse
    }

    /**
     * These shared fallback instances are reused across calls. Their message and description are
     * the texts toErrorMessage passes to the mapper when a fallback is shown.
     */
    companion object {

        @Deprecated("This will be removed when we switch to new identity v2")
        private val noConnectionError =
            SignUpNoConnectionResponse(
                message = "server_unavailable",

                )

        @Deprecated("This will be removed when we switch to new identity v2")
        private val genericStandardError =
            SignUpStandardErrorResponse(
                errors = listOf(
                    LoginError(
                        "The authorization server encountered an unexpected condition that prevented it from fulfilling the request.",
                        null
                    )
                ),
                title = "access_denied"
            )
    }
}
