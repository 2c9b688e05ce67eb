/*
 * Records one analytics event for each opened deeplink, chosen by its subtype. Some subtypes share
 * an event: DiscussionPost and DiscussionPostReply both count as an opened post, and FandomArticle
 * and CuratedArticle both count as an opened feed article.
 */
package app.deeplink3

import app.analytics4.EventsProvider
import com.midelin.app.deeplink.model.Deeplink

class DeeplinkTracker(
    private val tracker: EventsProvider
) {
    fun track(deeplink: Deeplink) {
        // The events tracker is fetched from the provider on every call rather than kept in a
        // field.
        val deeplinkEventsTracker = tracker.deeplinkTracker()
        // Event names follow the link type, not the screen that actually opens. WikiMainPage is
        // logged as the articles screen even though its intent opens InterestActivity on
        // ScreenType.WIKI. StubDeeplink is logged as an external url even when urlIntent keeps it
        // in the in-app web view.
        when (deeplink) {
            is Deeplink.UserProfile -> deeplinkEventsTracker.trackOpenProfile()
            is Deeplink.WikiCategory -> deeplinkEventsTracker.trackOpenCategory()
            is Deeplink.WikiArticle -> deeplinkEventsTracker.trackOpenArticle()
            is Deeplink.WikiMainPage -> deeplinkEventsTracker.trackOpenArticlesScreen()
            is Deeplink.DiscussionPostList -> deeplinkEventsTracker.trackOpenDiscussions()
            is Deeplink.DiscussionPost, is Deeplink.DiscussionPostReply ->
                deeplinkEventsTracker.trackOpenPost()
            is Deeplink.FandomTopic -> deeplinkEventsTracker.trackOpenNewsScreen()
            is Deeplink.FandomArticle, is Deeplink.CuratedArticle ->
                deeplinkEventsTracker.trackOpenFeedArticle()
            is Deeplink.EmptyDeeplink -> deeplinkEventsTracker.trackOpenHome()
            is Deeplink.Tag -> deeplinkEventsTracker.trackOpenTag()
            is Deeplink.StubDeeplink -> deeplinkEventsTracker.trackOpenExternalUrl()
        }
    }
}
