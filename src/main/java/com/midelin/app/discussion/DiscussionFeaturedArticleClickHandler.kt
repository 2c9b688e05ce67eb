/*
 * Opens featured articles and attribution links from discussion threads by starting activities.
 * openItem converts the raw map with the feed converter and looks at the first card. An
 * OriginalCard gets its own web view intent, and any other card opens the curated web view at
 * sourceUrl. openAttribution always opens the curated web view.
 */
package com.midelin.app.discussion

import android.content.Context

import com.midelin.app.api.feed.FeedDTOConverter
import com.midelin.app.feed.data.OriginalCard
import com.midelin.app.webview.CuratedWebViewActivity
import com.midelin.app.webview.original.OriginalWebViewIntentHelper
import com.cydanix.discussions.post.threadlist.helper.FeaturedArticlesClickHandler

class DiscussionFeaturedArticleClickHandler(
        private val feedDTOConverter: FeedDTOConverter,
        private val originalWebViewIntentHelper: OriginalWebViewIntentHelper
) : FeaturedArticlesClickHandler {
    override fun openItem(context: Context, raw: Map<String, Any>, sourceUrl: String) {
        val items = feedDTOConverter.convert(listOf(raw)).items
        // If the conversion yields no cards, nothing is opened.
        if (items.isNotEmpty()) {
            val item = items[0]

            val intent = if (item is OriginalCard) {
                originalWebViewIntentHelper.getIntentForOriginalCard(item, context)
            } else {
                CuratedWebViewActivity.getIntent(context, sourceUrl)
            }

            context.startActivity(intent)
        }
    }

    override fun openAttribution(context: Context, url: String) {
        context.startActivity(CuratedWebViewActivity.getIntent(context, url))
    }
}
