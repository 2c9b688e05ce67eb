/*
 * Turns a url, with optional inline JSON deeplink data, into a Single of DeeplinkIntentResult.
 * Inline data is decoded with Moshi and used directly. Otherwise the repository fetches the
 * deeplink, and its api result is mapped to Success, NotRecognized, Fail or NoConnection. Every
 * response that yields an intent goes through buildIntent, which parses it, runs the additional
 * actions, tracks it and creates the intent, in that order.
 */
package app.deeplink3

import android.content.Context
import android.content.Intent
import app.deeplink3.DeeplinkIntentResult.Fail
import app.deeplink3.DeeplinkIntentResult.NoConnection
import app.deeplink3.DeeplinkIntentResult.NotRecognized
import app.deeplink3.DeeplinkIntentResult.Success
import com.midelin.app.api.deeplink.DeeplinkResponse
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import com.midelin.app.api.deeplink.DeeplinkApiResponse
import io.reactivex.Single

class DeeplinkIntentResolver(
    private val deeplinkLoader: DeeplinkRepository,
    private val deeplinkDataParser: DeeplinkDataParser,
    private val deeplinkIntentFactory: DeeplinkIntentFactory,
    private val deeplinkAdditionalActionExecutor: DeeplinkAdditionalActionExecutor,
    private val deeplinkTracker: DeeplinkTracker,
    moshi: Moshi
) {

    /**
     * Created once per resolver, so every call reuses the same adapter.
     */
    private val responseAdapter = moshi.adapter(DeeplinkResponse::class.java)

    fun getIntent(
        context: Context,
        url: String,
        deeplinkData: String?,
        fromPush: Boolean,
        source: String?,
        pushRequestId: String?
    ): Single<DeeplinkIntentResult> {
        // Inline deeplink data is used when present, otherwise the deeplink is loaded for the url
        val deeplinkResponse =
            if (deeplinkData.isNullOrBlank()) null else try {
                responseAdapter.fromJson(deeplinkData)
            } catch (e: IOException) {
                // Malformed JSON and JSON whose shape does not match DeeplinkResponse are both
                // swallowed here.
                null
            } catch (e: JsonDataException) {
                null
            }
        // A blank string, unparseable data or a null fromJson result falls through to a network
        // fetch. The inline path always reports Success, with no not_recognized check.
        return if (deeplinkResponse != null) {
            // The intent is built eagerly as the argument to Single.just, so the additional
            // actions and tracking run when getIntent is called, not when the Single is
            // subscribed.
            Single.just(
                Success(
                    buildIntent(
                        context,
                        deeplinkResponse,
                        url,
                        fromPush,
                        source,
                        pushRequestId
                    )
                )
            )
        } else {
            // Fetched deeplinks carry the push request id too, as inline data does.
            deeplinkLoader.fetchDeeplink(url)
                .map { result ->
                    when (result) {
                        is DeeplinkApiResponse.Success -> {
                            // Only a fetched response whose type is "not_recognized" is turned
                            // away. Otherwise the parser would map that unlisted string to
                            // StubDeeplink and still build an intent.
                            if (result.deeplinkResponse.type == "not_recognized") NotRecognized(url)
                            else Success(
                                buildIntent(
                                    context,
                                    result.deeplinkResponse,
                                    url,
                                    fromPush,
                                    source,
                                    pushRequestId
                                )
                            )
                        }
                        is DeeplinkApiResponse.Fail -> Fail(result.url)
                        is DeeplinkApiResponse.NoConnection -> NoConnection(result.url)
                    }
                }
        }
    }

    private fun buildIntent(
        context: Context,
        response: DeeplinkResponse,
        url: String,
        fromPush: Boolean,
        source: String?,
        pushRequestId: String?
    ): Intent {
        val deeplink = deeplinkDataParser.parse(
            response.data,
            response.type,
            fromPush,
            pushRequestId
        )
        // Runs before tracking and intent creation, so the category selection and sort type are
        // stored before the intent is returned.
        deeplinkAdditionalActionExecutor.execute(deeplink)
        deeplinkTracker.track(deeplink)
        return deeplinkIntentFactory.createIntent(context, deeplink, url, fromPush).apply {
            source?.let {
                // The source extra is added only when source is non-null; otherwise the factory's
                // intent is returned unchanged.
                putExtra("key_source", it)
            }
        }
    }

    private companion object DeeplinkIntentResolverCompanion
}
