/*
 * Turns failed sign-up HTTP results into typed SignUpErrorResponse values, then into localized
 * messages. parse sends each Retrofit Result through a status-code switch that picks a Moshi
 * adapter or a connectivity check, and emits one subtype per result. mapError reduces any subtype
 * to message text, maps it to a string resource through ErrorMapper and resolves that resource.
 * DEFAULT and OFFLINE link the two ends, since mapError falls back to the same generic text that
 * DEFAULT carries.
 */
package com.midelin.app.login.api.signup

import android.content.res.Resources
import com.midelin.app.login.ErrorMapper
import com.midelin.app.login.api.LoginError
import com.midelin.app.login.api.PrivacySettingsProvider
import com.midelin.app.shared.ConnectionManager
import com.midelin.app.tracking.Tracker
import com.squareup.moshi.Moshi
import com.cydanix.commons.extensions.EMPTY
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result

class SignUpErrorResponseParser(
    private val moshi: Moshi,
    private val errorMapper: ErrorMapper,
    private val resources: Resources,
    private val connectionManager: ConnectionManager,
    private val privacySettingsProvider: PrivacySettingsProvider,
    private val tracker: Tracker
) {

    fun parse(): ObservableTransformer<Result<SignUpResponse>, SignUpErrorResponse> =
        ObservableTransformer {
            it.flatMapSingle {
                // A Result with no response, such as after a network failure, is treated as status
                // 500.
                return@flatMapSingle when (it.response()?.code() ?: 500) {
                    403 -> {
                        val adapter = moshi.adapter(SignUpBlockedResponse::class.java)
                        // If fromJson returns null, fromCallable fails, and onErrorReturn below
                        // turns that failure into DEFAULT.
                        return@flatMapSingle Single.fromCallable {
                            adapter.fromJson(it.response()?.errorBody()?.string())
                        }
                    }
                    500 ->
                        return@flatMapSingle Single.fromCallable {
                            // When the device is offline the result is OFFLINE, so mapError can
                            // pick the no-connection message; otherwise it is the generic DEFAULT.
                            if (connectionManager.isConnected) {
                                DEFAULT
                            } else {
                                OFFLINE
                            }
                        }
                    429 -> {
                        val adapter = moshi.adapter(SignUpChallengeResponse::class.java)
                        return@flatMapSingle Single.fromCallable {
                            adapter.fromJson(it.response()?.errorBody()?.string())
                        }
                    }
                    else -> {
                        val adapter = moshi.adapter(SignUpStandardErrorResponse::class.java)
                        // The body is read once into errorString because both the parsing and the
                        // tracking call need it.
                        val errorString = it.response()?.errorBody()?.string()
                        val error = adapter.fromJson(errorString)
                        val continentCode =
                            privacySettingsProvider.getPrivacySettings().continentCode ?: "unknown"
                        // This runs synchronously inside the mapper, before the returned Single is
                        // subscribed.
                        tracker.registration().signUpError(errorString ?: String.EMPTY, continentCode)
                        Single.fromCallable { error }
                    }
                }
            }.onErrorReturn { DEFAULT }
        }

    /**
     * A standard response uses its first error description, and a no-connection response uses its
     * message. Every other subtype keeps the generic text.
     */
    fun mapError(response: SignUpErrorResponse): String {
        var defaultMessage = "The authorization server encountered an unexpected condition that prevented it from fulfilling the request."

        when (response) {
            is SignUpStandardErrorResponse -> {
                response.errors?.let {
                    if (it.isNotEmpty()) {
                        defaultMessage = it.first().description
                    }
                }
            }
            is SignUpNoConnectionResponse -> defaultMessage = response.message
        }
        // ErrorMapper turns the message text into a string resource id, which is then resolved to
        // localized text.
        val errorId = errorMapper.map(defaultMessage)
        return resources.getString(errorId)
    }

    private companion object {
        private val DEFAULT =
            SignUpStandardErrorResponse(
                "access_denied",
                listOf(
                    LoginError(
                        "The authorization server encountered an unexpected condition that prevented it from fulfilling the request.",
                        null
                    )
                )
            )
        private val OFFLINE = SignUpNoConnectionResponse("server_unavailable")
    }
}
