/*
 * Turns a stream of Retrofit sign-in results into SignInFailure values. A transport error becomes
 * a canned response, chosen by whether the device is online. Otherwise the HTTP error body is
 * parsed on the io scheduler. Each response's errorDescription is looked up as a string resource
 * and then mapped to a failure type. Any error in the stream becomes a dialog with the
 * server-error message.
 */
package signin.errors

import android.annotation.SuppressLint
import android.content.res.Resources
import app.network.ConnectivityChecker
import auth.core.ErrorCodeMapper
import com.midelin.app.R
import com.midelin.authorization.data.api.signin.SignInErrorResponse
import com.midelin.app.login.api.signin.SignInResponse
import com.squareup.moshi.Moshi
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.adapter.rxjava2.Result
import com.midelin.core.scheduler.SchedulerProvider

class SignInUseCase(
  moshi: Moshi,
  private val schedulerProvider: SchedulerProvider,
  private val resources: Resources,
  private val errorMapper: ErrorCodeMapper,
  private val connectionManager: ConnectivityChecker
) {
  /**
   * Used for transport errors while online and for a missing error body. The onErrorReturn
   * fallback also uses its description to pick a message.
   */
  private val serverErrorResponse = SignInErrorResponse(
    "access_denied",
    "The authorization server encountered an unexpected condition that prevented it from fulfilling the request.",
  )
  /**
   * Its description also serves as the code that selects ToastFailure below.
   */
  private val serverUnavailableResponse = SignInErrorResponse(
    "access_denied",
    "server_unavailable",
  )

  private val accessDeniedResponse = SignInErrorResponse(
    "access_denied",
    "The resource owner or authorization server denied the request.",
  )

  private val adapter = moshi.adapter(SignInErrorResponse::class.java)

  fun getGenericErrorMessage(): String = resources.getString(R.string.unexpected_server_error)

  @SuppressLint("CheckResult")
  fun loginTransformer(): ObservableTransformer<Result<SignInResponse>, SignInFailure> =
    ObservableTransformer { upstream ->
      upstream.flatMapSingle {
        when {
          // isError means no HTTP response arrived, so there is no body to parse.
          it.isError -> Single.just(
            if (connectionManager.isOnline()) {
              serverErrorResponse
            } else {
              serverUnavailableResponse
            }
          )

          else -> loginSingle(it.response()?.errorBody())
            .subscribeOn(schedulerProvider.io())
        }
      }
        .map { it.errorDescription.orEmpty() }
        .map { code ->
          val errorMessage = resources.getString(errorMapper.codeFor(code))
          // Matching uses the description, not the error field. An empty or unknown description
          // yields a DialogFailure.
          when (code) {
            "The resource owner or authorization server denied the request." -> AccessDeniedError
            "server_unavailable" -> ToastFailure(errorMessage)
            else -> DialogFailure(errorMessage)
          }
        }
        .onErrorReturn { _ ->
          DialogFailure(resources.getString(errorMapper.codeFor(serverErrorResponse.errorDescription)))
        }
    }

  /**
   * Parses the error body of a failed sign-in; without a body the generic server error is used.
   */
  private fun loginSingle(response: ResponseBody?): Single<SignInErrorResponse> {
    // fromCallable delays reading the body until subscription, so the read runs on the io
    // scheduler. If fromJson returns null, the Single fails, and onErrorReturn turns that into the
    // dialog fallback.
    return Single.fromCallable {
      when {
        response != null ->
          // The body can only be read once.
          when (val body = response.string()) {
            "{\"title\":\"Failed to submit login flow\",\"instance\":\"/fandom-auth/login\"}" ->
              accessDeniedResponse

            else -> adapter.fromJson(body)
          }
        else -> serverErrorResponse
      }
    }
  }

  private companion object
}
