/*
 * Records an analytics event for each resolved deeplink, picking the event from the Deeplink
 * subtype within the tracker's appDeeplink group.
 */
package com.midelin.app.deeplink.helper

import com.midelin.app.deeplink.model.Deeplink
import com.midelin.app.tracking.Tracker

import javax.inject.Inject

class DeeplinkTracker @Inject constructor(
    private val tracker: Tracker
) {

    fun track(deeplink: Deeplink) {
        tracker.appDeeplink().apply {
            // This when also has no else branch. DiscussionPostReply shares openPost with
            // DiscussionPost, and both article kinds share openFeedArticle, so those events cannot
            // be told apart.
            when (deeplink) {
                is Deeplink.UserProfile -> openProfile()
                is Deeplink.WikiCategory -> openCategory()
                is Deeplink.WikiArticle -> openArticle()
                is Deeplink.WikiMainPage -> openWikiTab()
                is Deeplink.DiscussionPostList -> openDiscussionsTab()
                is Deeplink.DiscussionPost -> openPost()
                is Deeplink.DiscussionPostReply -> openPost()
                is Deeplink.FandomTopic -> openNewsTab()
                is Deeplink.FandomArticle -> openFeedArticle()
                is Deeplink.CuratedArticle -> openFeedArticle()
                is Deeplink.Fandom -> openHome()
                is Deeplink.Tag -> openTag()
                is Deeplink.NotRecognized -> openExternalUrl()
            }
        }
    }
}
