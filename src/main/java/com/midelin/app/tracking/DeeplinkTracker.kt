/*
 * Records which destination a deep link opened. Every method sends the action "open" under
 * "app-deeplink", with the destination as the label.
 */
package com.midelin.app.tracking

import com.cydanix.tracker.EventTracker

class DeeplinkTracker(eventTracker: EventTracker)
    : CategoryTracker(eventTracker, "app-deeplink") {

    fun openCategory() {
        onEvent("open", "category")
    }

    fun openArticle() {
        onEvent("open", "article")
    }

    /**
     * Labels do not always match method names: the wiki tab reports "articles-screen" and the news
     * tab reports "news-screen".
     */
    fun openWikiTab() {
        onEvent("open", "articles-screen")
    }

    fun openDiscussionsTab() {
        onEvent("open", "discussions")
    }

    fun openPost() {
        onEvent("open", "post")
    }

    fun openProfile() {
        onEvent("open", "profile")
    }

    fun openFeedArticle() {
        onEvent("open", "feed-article")
    }

    fun openNewsTab() {
        onEvent("open", "news-screen")
    }

    fun openExternalUrl() {
        onEvent("open", "external-url")
    }

    fun openHome() {
        onEvent("open", "home")
    }

    fun openTag() {
        onEvent("open", "tag")
    }
}
