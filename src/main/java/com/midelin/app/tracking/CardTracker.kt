/*
 * Base for per-screen card trackers. Every method sends one event under the subclass's category,
 * with the post id as the action and the card kind or interaction as the label. Every method is
 * open, so a subclass can override any single event and leave the others as they are.
 */
package com.midelin.app.tracking

import com.cydanix.tracker.EventTracker

abstract class CardTracker(eventTracker: EventTracker,
                           category: String)
    : CategoryTracker(eventTracker, category) {

    /**
     * A two-value marker for the main and topic screens; neither value carries any data.
     */
    sealed class ScreenType {
        object Main : ScreenType()
        object Topic : ScreenType()
    }

    open fun internal(postId: String) {
        onEvent(postId, "internal")
    }

    open fun external(postId: String) {
        onEvent(postId, "external")
    }

    open fun tweet(postId: String) {
        onEvent(postId, "tweet")
    }

    open fun instagram(postId: String) {
        onEvent(postId, "instagram")
    }

    open fun factoid(postId: String) {
        onEvent(postId, "factoid")
    }

    open fun statement(postId: String) {
        onEvent(postId, "statement")
    }

    open fun quote(postId: String) {
        onEvent(postId, "quote")
    }

    open fun topicClick(postId: String) {
        onEvent(postId, "topic.click")
    }

    open fun shareClick(postId: String) {
        onEvent(postId, "share.click")
    }

    open fun attributionClick(postId: String) {
        onEvent(postId, "attribution.click")
    }

    open fun authorClick(postId: String) {
        onEvent(postId, "author.click")
    }

    open fun titleClick(postId: String) {
        onEvent(postId, "title.click")
    }

    open fun videoPlay(postId: String) {
        onEvent(postId, "video.play")
    }

    /**
     * postIndex goes into the label unchanged, so index 2 yields "engaged-view-item-2".
     * ContentInterruptTracker.engagedView instead adds one to its position.
     */
    open fun engagedView(postId: String, postIndex: Int) {
        onEvent(postId, "engaged-view-item-$postIndex")
    }

    open fun tweetLightbox(postId: String) {
        onEvent(postId, "twitter.lightbox")
    }

    open fun instagramLightbox(postId: String) {
        onEvent(postId, "instagram.lightbox")
    }
}
