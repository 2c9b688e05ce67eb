/*
 * Opens feed links in a web view. A plain URL goes straight to CuratedWebViewActivity. A raw feed
 * map is first converted by FeedListMapper so that an OriginalCard can get its own intent.
 */
package app.bindings

import android.content.Context
import android.content.Intent
import com.midelin.app.feed.data.OriginalCard
import com.midelin.app.webview.CuratedWebViewActivity
import app.feed2.FeedListMapper
import app.feed.article.OriginalWebViewIntents
import ui.decorations.EventTracker

class FeedLinkOpener(
    private val feedDTOConverter: FeedListMapper,
    private val originalWebViewIntentHelper: OriginalWebViewIntents,
) : EventTracker {
    override fun trackEvent(
        context: Context,
        url: String,
    ) {
        val intent = CuratedWebViewActivity.createIntent(context, url)
        context.startActivity(intent)
    }

    override fun trackEventWithParams(
        context: Context,
        raw: Map<String, Any>,
        sourceUrl: String,
    ) {
        // The raw map is wrapped as a one-element list. When mapping yields no items, no activity
        // is started.
        val result = feedDTOConverter.mapFeed(listOf(raw))
        if (result.items.isNotEmpty()) {
            val item = result.items[0]
            // Only the first mapped item decides the intent, and any type other than OriginalCard
            // opens sourceUrl.
            val intent: Intent = when (item) {
                is OriginalCard -> originalWebViewIntentHelper.createIntent(item, context)
                else -> CuratedWebViewActivity.createIntent(context, sourceUrl)
            }
            context.startActivity(intent)
        }
    }
}
