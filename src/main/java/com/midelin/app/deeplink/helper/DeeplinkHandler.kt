/*
 * Resolves a URL into a DeeplinkIntent, either from deeplink JSON the caller already holds or by
 * loading it through DeeplinkLoader. Both paths meet in obtainIntent. In order, it parses the
 * response into a Deeplink, runs that link's side effects, tracks it, builds the Intent and
 * attaches the source.
 */
package com.midelin.app.deeplink.helper

import android.content.Context
import android.content.Intent
import com.midelin.app.api.deeplink.DeeplinkApiResponse
import com.midelin.app.api.deeplink.DeeplinkResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.Single
import java.io.IOException

class DeeplinkHandler(private val deeplinkLoader: DeeplinkLoader,
                      private val deeplinkDataParser: DeeplinkDataParser,
                      private val deeplinkIntentParser: DeeplinkIntentParser,
                      private val deeplinkAdditionalActionExecutor: DeeplinkAdditionalActionExecutor,
                      private val deeplinkTracker: DeeplinkTracker,
                      moshi: Moshi) {

    /**
     * Built once per handler and reused for each inline payload.
     */
    private val deeplinkDataAdapter: JsonAdapter<DeeplinkResponse> = moshi.adapter(DeeplinkResponse::class.java)

    /**
     * Only the inline JSON path can throw, when Moshi cannot decode the string. Loader outcomes
     * arrive as Fail or NoConnection values in the Single instead.
     */
    @Throws(IOException::class)
    fun getIntent(context: Context,
                  url: String,
                  deeplinkData: String? = null,
                  fromPush: Boolean = false,
                  source: String? = null,
                  pushRequestId: String? = null): Single<DeeplinkIntent> {
        // Inline data is used only when it is non-blank and decodes to a non-null response. A JSON
        // null literal falls through to the loader path.
        if (deeplinkData != null && !deeplinkData.isBlank()) {
            val deeplinkResponse = deeplinkDataAdapter.fromJson(deeplinkData)
            if (deeplinkResponse != null) {
                val intent = obtainIntent(
                    context, deeplinkResponse, url, fromPush, source, pushRequestId)
                // On this path parsing, side effects and tracking run at call time, before anyone
                // subscribes to the returned Single.
                return Single.just(DeeplinkIntent.Success(intent))
            }
        }
        return deeplinkLoader
            .deeplink(url)
            .map {
                when (it) {
                    is DeeplinkApiResponse.Success -> {
                        // Only the loaded response is checked for "not_recognized". Other unknown
                        // types still go through obtainIntent and become NotRecognized in the
                        // parser.
                        if (it.deeplinkResponse.type == NOT_RECOGNIZED) {
                            DeeplinkIntent.NotRecognized(url)
                        } else {
                            // pushRequestId is passed on this path too, so loaded push links keep
                            // it.
                            val intent = obtainIntent(context, it.deeplinkResponse, url, fromPush, source, pushRequestId)
                            DeeplinkIntent.Success(intent)
                        }
                    }
                    is DeeplinkApiResponse.Fail -> DeeplinkIntent.Fail(it.url)
                    is DeeplinkApiResponse.NoConnection -> DeeplinkIntent.NoConnection(it.url)
                }
            }
    }

    private fun obtainIntent(context: Context,
                             deeplinkResponse: DeeplinkResponse,
                             url: String,
                             fromPush: Boolean = false,
                             source: String? = null,
                             pushRequestId: String? = null): Intent {
        val deeplink = deeplinkDataParser.parseToType(
            deeplinkResponse.data, deeplinkResponse.type, fromPush, pushRequestId)
        // Side effects run before the intent is built, so the category and sort changes are
        // already stored when the target screen's intent is created.
        deeplinkAdditionalActionExecutor.execute(deeplink)
        deeplinkTracker.track(deeplink)
        val intent = deeplinkIntentParser.parseToIntent(context, deeplink, url, fromPush)
        // A null source adds no extra, so key_source is absent from the intent.
        source?.let { intent.putExtra("key_source", it) }
        return intent
    }

    private companion object {
        const val NOT_RECOGNIZED = "not_recognized"
    }

}
