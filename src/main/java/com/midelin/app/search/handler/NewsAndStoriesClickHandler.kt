/*
 * Opens a news or story search result by handing its url to DeepLinkActivity's intent builder and
 * starting that intent.
 */
package com.midelin.app.search.handler

import android.content.Context

import com.midelin.app.deeplink.DeepLinkActivity
import com.midelin.app.search.domain.GlobalSearchNews

class NewsAndStoriesClickHandler(
    private val context: Context
) {
    fun openNewsAndStories(globalSearchNews: GlobalSearchNews) {
        val intent = DeepLinkActivity.buildIntent(context, globalSearchNews.url)
        context.startActivity(intent)
    }
}
