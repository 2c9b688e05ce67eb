/*
 * Provides shared card interaction events, with subclasses supplying only the category, as
 * MainCardEvents and TopicCardEvents do with "card-main" and "card-topic". Each event uses the
 * post id as the action and a label naming the part tapped. All methods are open, so a subclass
 * may override single events.
 */
package app.analytics4

import analytics.dummy.EventTracker

abstract class CardEvents(eventTracker: EventTracker, category: String)
    : BaseTracker(eventTracker, category) {

    /**
     * Selects which card tracker EventsProvider.cardEvents returns; its default there is
     * MainScreenType.
     */
    sealed class CardScreenType {
        object MainScreenType: CardScreenType()
        object TopicScreenType: CardScreenType()
    }

    open fun attributionClick(postId: String) = trackEvent(postId,"attribution.click")
    open fun authorClick(postId: String) = trackEvent(postId,"author.click")
    open fun factoidClick(postId: String) = trackEvent(postId,"factoid")
    open fun titleClick(postId: String) = trackEvent(postId,"title.click")
    open fun topicClick(postId: String) = trackEvent(postId,"topic.click")
    open fun externalClick(postId: String) = trackEvent(postId,"external")
    open fun internalClick(postId: String) = trackEvent(postId,"internal")
    open fun tweetClick(postId: String) = trackEvent(postId,"tweet")
    open fun instagramClick(postId: String) = trackEvent(postId,"instagram")
    open fun statementClick(postId: String) = trackEvent(postId,"statement")
    open fun quoteClick(postId: String) = trackEvent(postId,"quote")
    open fun shareClick(postId: String) = trackEvent(postId,"share.click")
    open fun videoPlayClick(postId: String) = trackEvent(postId,"video.play")
    open fun instagramLightboxClick(postId: String) = trackEvent(postId,"instagram.lightbox")
    open fun twitterLightboxClick(postId: String) = trackEvent(postId,"twitter.lightbox")
    /**
     * The index is appended to the label, so index 4 gives "engaged-view-item-4".
     */
    open fun engagedViewItem(postId: String, itemIndex: Int) =
            trackEvent(postId,"engaged-view-item-$itemIndex")
}
