/*
 * Turns failed sign-in results into typed SignInError values with localized messages. In the
 * transformer from parse(), each Result is first reduced to a SignInErrorResponse. A failed call
 * gets a fixed fallback chosen by connectivity. Otherwise the error body is parsed on the io
 * scheduler. The description is then mapped through errorMapper to a string resource and
 * classified by its untranslated text. Any failure along the way becomes a general error built
 * from the default description.
 */
package com.midelin.app.login.api.signin

import android.content.res.Resources

import com.midelin.app.R
import com.midelin.app.login.ErrorMapper
import com.midelin.app.shared.ConnectionManager
import com.midelin.core.scheduler.SchedulerProvider
import com.squareup.moshi.Moshi
import com.cydanix.commons.extensions.nullToEmpty

import io.reactivex.ObservableTransformer
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.adapter.rxjava2.Result

class SignInErrorResponseParser constructor(
    moshi: Moshi,
    private val schedulerProvider: SchedulerProvider,
    private val resources: Resources,
    private val errorMapper: ErrorMapper,
    private val connectionManager: ConnectionManager
) {
    private val default = SignInErrorResponse("access_denied",
        "The authorization server encountered an unexpected condition " +
                "that prevented it from fulfilling the request.")
    /**
     * The "server_unavailable" description is what parse matches to emit SignInNoConnectionError.
     */
    private val offline = SignInErrorResponse("access_denied", "server_unavailable")
    private val accessDenied = SignInErrorResponse("access_denied",
        "The resource owner or authorization server denied the request.")
    private val adapter = moshi.adapter(SignInErrorResponse::class.java)

    /**
     * Reads the body once. An exact match with WRONG_CREDENTIALS_MESSAGE gives accessDenied, other
     * content is parsed as JSON, and a missing body gives default.
     */
    private fun parseErrorBody(body: ResponseBody?): Single<SignInErrorResponse> {
        return Single.fromCallable {
            if (body != null) {
                // The body can only be consumed once
                val content = body.string()
                if (content == WRONG_CREDENTIALS_MESSAGE) accessDenied
                else adapter.fromJson(content)
            } else default
        }
    }

    fun parse(): ObservableTransformer<Result<SignInResponse>, SignInError> {
        return ObservableTransformer {
            it.flatMapSingle { result ->
                if (result.isError()) Single.just(if (connectionManager.isConnected()) default else offline)
                else parseErrorBody(result.response()?.errorBody()).subscribeOn(schedulerProvider.io())
            }.map { (_, errorDescription) -> errorDescription.nullToEmpty() }
                .map { errorDescription ->
                    val translatedMessage = resources.getString(errorMapper.map(errorDescription))
                    // Matching uses the untranslated description, so offline and accessDenied must
                    // keep these exact strings.
                    when (errorDescription) {
                        "server_unavailable" -> SignInNoConnectionError(translatedMessage)
                        "The resource owner or authorization server denied the request." -> SignInAccessDeniedError
                        else -> SignInGeneralError(translatedMessage)
                    }
                }.onErrorReturn {
                    // Reached on any upstream error, such as a body that is not valid JSON or
                    // parses to null; the stream completes afterwards.
                    val translatedMessage = resources.getString(errorMapper.map(default.errorDescription))
                    SignInGeneralError(translatedMessage)
                }
        }
    }

    /**
     * Independent of parse; it reads a fixed string resource.
     */
    fun getGenericErrorMessage(): String = resources.getString(R.string.unexpected_server_error)

    private companion object {
        @Deprecated(message = "Used to detect the wrong credentials response body", level = DeprecationLevel.WARNING)
        const val WRONG_CREDENTIALS_MESSAGE =
            "{\"title\":\"Failed to submit login flow\",\"instance\":\"/fandom-auth/login\"}"
    }
}
