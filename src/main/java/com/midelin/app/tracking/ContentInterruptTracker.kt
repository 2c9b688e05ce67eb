/*
 * Reports content-card interactions where the caller picks the category on each call, so it wraps
 * EventTracker directly instead of extending CategoryTracker. Each method sends the post id as the
 * action and a fixed or built label, using the three-argument onEvent, which passes no
 * nonInteraction flag.
 */
package com.midelin.app.tracking

import com.cydanix.tracker.EventTracker

class ContentInterruptTracker(private val eventTracker: EventTracker) {

    fun engagedView(category: String,
                    postId: String,
                    position: Int) {
        // position is treated as zero-based, so position 0 produces the label
        // "engaged-view-item-1".
        eventTracker.onEvent(category, postId, "engaged-view-item-${position + 1}")
    }

    fun topicClick(category: String,
                   postId: String) {
        eventTracker.onEvent(category, postId, "topic.click")
    }

    fun attributionClick(category: String,
                         postId: String) {
        eventTracker.onEvent(category, postId, "attribution.click")
    }

    fun titleClick(category: String,
                   postId: String,
                   type: String) {
        // The label gets a dotted suffix: type "tweet" gives "title.click.tweet". The companion's
        // TYPE_ constants hold strings of this kind.
        eventTracker.onEvent(category, postId, "title.click.$type")
    }

    fun videoPlay(category: String,
                  postId: String) {
        eventTracker.onEvent(category, postId, "video.play")
    }

    fun shareClick(category: String,
                   postId: String) {
        eventTracker.onEvent(category, postId, "share.click")
    }

    fun factoid(category: String,
                postId: String) {
        eventTracker.onEvent(category, postId, "factoid")
    }

    fun statement(category: String,
                  postId: String) {
        eventTracker.onEvent(category, postId, "statement")
    }

    fun quote(category: String,
              postId: String) {
        eventTracker.onEvent(category, postId, "quote")
    }

    fun instagramLightbox(category: String,
                          postId: String) {
        eventTracker.onEvent(category, postId, "instagram.lightbox")
    }

    fun twitterLightbox(category: String,
                        postId: String) {
        eventTracker.onEvent(category, postId, "twitter.lightbox")
    }

    companion object {
        const val TYPE_INTERNAL = "internal"
        const val TYPE_EXTERNAL = "external"
        const val TYPE_TWEET = "tweet"
        const val TYPE_INSTAGRAM = "instagram"
    }
}
