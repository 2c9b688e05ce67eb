/*
 * Turns discussion-screen user actions into analytics events sent through EventTracker. All
 * methods but the recent-carousel click go through sendEvent, which fixes the category to
 * "app-discussions", so callers only choose an action and a label. Actions that depend on where
 * the user came from get a prefix that is either empty or ends in a dot. The prefix comes from
 * buildTrackingPrefix, a TrackingBundle or a raw string, and is put in front of the action name,
 * e.g. "push-notification." + "upvote". Labels are a bare value, a screen string from the nested
 * enums, a hand-built "key=value" string, or a key/value map passed through encode.
 */
package app.discussions.tracking

import analytics.dummy.EventTracker
import app.ui.extensions.empty
import app.ui.extensions.encode
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.PostAction
import com.cydanix.discussions.data.Thread

/**
 * Holds no mutable state, only the constant category, so each method is an independent
 * fire-and-forget call.
 */
object DiscussionsTracker {

    /**
     * Category for every event sent through sendEvent; the recent-carousel click reports under
     * "feed" instead.
     */
    private const val category = "app-discussions"

    /**
     * EventTracker.get() is resolved on each call rather than cached in this object.
     */
    private fun sendEvent(action: String, label: String) {
        EventTracker.get().trackEvent(category, action, label)
    }

    /**
     * Builds the dot-terminated prefix that callers put before an action name. Example: source
     * "feed" on an ordinary post, not from push, gives "feed."; with isFromPush it gives
     * "push-notification.feed."; an active countdown thread from push gives
     * "push-notification.countdown." whatever the source.
     */
    fun buildTrackingPrefix(
        post: Post? = null,
        isFromPush: Boolean = false,
        source: String? = null,
    ): String {
        // A null or empty source adds no segment, so the result can be the empty string, and the
        // action name is then sent unprefixed.
        var prefix = if (source.isNullOrEmpty()) String.empty else "$source."

        // A countdown thread replaces the source prefix
        if (post is Thread && (post.counterData?.isActive() == true)) {
            // A null post, a non-Thread post, a null counterData or an inactive counter all leave
            // the source prefix in place.
            prefix = "countdown."
        }

        // The push segment always comes first. TrackingBundle gives the same order when
        // withPushNotification is applied after withCountdown.
        return if (isFromPush) {
            "push-notification.$prefix"
        } else {
            prefix
        }
    }

    //region Text post
    fun trackFinishTextPost() = sendEvent("finish-post", "text-post")
    //endregion

    //region Image post
    fun trackFinishImagePost() = sendEvent("finish-post", "image-post")
    //endregion

    //region Link post
    fun trackFinishLinkPost() = sendEvent("finish-post", "link-post")
    //endregion

    //region Poll post
    fun trackPollAddImage() = sendEvent("add-image", "poll-post")
    /**
     * Poll-editor events share the fixed label "poll-post"; only the action varies, with separate
     * actions for changing one answer or two.
     */
    fun trackPollAddAnswer() = sendEvent("add-answer", "poll-post")
    fun trackPollAddTwoAnswers() = sendEvent("add-2-answers", "poll-post")
    fun trackPollRemoveTwoAnswers() = sendEvent("remove-2-answers", "poll-post")
    fun trackPollRemoveAnswer() = sendEvent("remove-answer", "poll-post")
    fun trackPollFinishPost() = sendEvent("finish-post", "poll-post")
    //endregion

    //region Post details - comments
    fun trackStartReplyFromPost(postId: String, bundle: TrackingBundle) =
        sendEvent(bundle.prefix + "start-reply", postId)

    /**
     * The label is built by encode from the post id and the screen string, and the action has no
     * prefix, unlike trackStartReplyFromPost.
     */
    fun trackCloseReply(postId: String, context: TrackingScreen) =
        sendEvent("close-reply", encode(mapOf("postId" to postId, "context" to context.screen)))

    fun trackStartReply(postId: String, context: TrackingScreen) =
        sendEvent("start-reply", encode(mapOf("postId" to postId, "context" to context.screen)))

    /**
     * This label is assembled by hand as "postId=<id>-@@@-context=<screen>" rather than through
     * encode.
     */
    fun trackStartReplyEdit(postId: String, context: TrackingScreen) =
        sendEvent("start-reply-edit", "postId=${postId}-@@@-context=${context.screen}")

    fun trackCloseReplyEdit(postId: String, context: TrackingScreen) =
        sendEvent("close-reply-edit", encode(mapOf("postId" to postId, "context" to context.screen)))

    fun trackFinishReplyEdit(postId: String, context: TrackingScreen) =
        sendEvent("finish-reply-edit", encode(mapOf("postId" to postId, "context" to context.screen)))

    /**
     * The label is the raw post id, with no screen context.
     */
    fun trackReplyMoreClick(postId: String) = sendEvent("reply-more-click", postId)

    /**
     * Takes a raw actionPrefix instead of a TrackingBundle, so the caller must pass an empty or
     * dot-terminated string. The "source" key records whether a post card or a reply card was
     * voted on.
     */
    fun trackUpvote(actionPrefix: String, postId: String, sourceCard: CardSource, context: TrackingScreen) =
        sendEvent(actionPrefix + "upvote", encode(mapOf("postId" to postId, "source" to sourceCard.source, "context" to context.screen)))

    fun trackUnupvote(actionPrefix: String, postId: String, sourceCard: CardSource, context: TrackingScreen) =
        sendEvent(actionPrefix + "unupvote", encode(mapOf("postId" to postId, "source" to sourceCard.source, "context" to context.screen)))

    /**
     * Unprefixed anonymous counterpart of the upvote event, with the same three label keys.
     */
    fun trackAnonUpvote(postId: String, sourceCard: CardSource, context: TrackingScreen) =
        sendEvent("anon-upvote", encode(mapOf("postId" to postId, "source" to sourceCard.source, "context" to context.screen)))

    /**
     * Bundle-based events put bundle.prefix before the action and use the bundle's screen string
     * alone as the label. E.g. prefix "countdown." on POST_LIST sends action
     * "countdown.login-modal-opened" with label "post-list".
     */
    fun trackLoginModalOpened(bundle: TrackingBundle) =
        sendEvent(bundle.prefix + "login-modal-opened", bundle.context.screen)

    fun trackPollVote(bundle: TrackingBundle) =
        sendEvent(bundle.prefix + "poll-vote", bundle.context.screen)


    fun trackVisualPollVote(bundle: TrackingBundle) =
        sendEvent(bundle.prefix + "visual-poll-vote", bundle.context.screen)

    /**
     * Uses the same hand-built label format as trackStartReplyEdit.
     */
    fun trackFinishReply(postId: String, context: TrackingScreen) =
        sendEvent("finish-reply", "postId=${postId}-@@@-context=${context.screen}")
    //endregion

    //region Post action - comments
    fun trackAction(action: String, label: String) = sendEvent(action, label)
    //endregion

    //region Post actions
    fun trackPostMoreApprove(bundle: TrackingBundle) =
        sendEvent(bundle.prefix + "post-more-approve", bundle.context.screen)

    /**
     * actionPrefix is concatenated as given, so an empty or dot-terminated string is expected here
     * too.
     */
    fun trackPostClick(postId: String, context: TrackingScreen, actionPrefix: String) {
        val event = encode(mapOf("postId" to postId, "context" to context.screen))

        sendEvent(actionPrefix + "post-click", event)
    }

    /**
     * The label adds the caller's linkType string next to the post id and screen.
     */
    fun trackLinkClick(linkType: String, postId: String, bundle: TrackingBundle) =
        sendEvent(bundle.prefix + "link-click",
            encode(mapOf("postId" to postId, "type" to linkType, "context" to bundle.context.screen)))

    fun trackPostMoreEdit(bundle: TrackingBundle) =
        sendEvent(bundle.prefix + "post-more-edit", bundle.context.screen)

    fun trackPostMoreReportCancel(bundle: TrackingBundle) =
        sendEvent(bundle.prefix + "post-more-report-cancel", bundle.context.screen)

    fun trackPostMoreReportConfirm(bundle: TrackingBundle) =
        sendEvent(bundle.prefix + "post-more-report-confirm", bundle.context.screen)

    /**
     * Only DELETE, UNDELETE, LOCK and UNLOCK map to action names. Any other PostAction yields
     * null, and ?.let then skips sending, so nothing is tracked for it.
     */
    fun trackPostModeration(moderationType: PostAction, bundle: TrackingBundle) {
        when (moderationType) {
            PostAction.DELETE -> "post-more-delete"
            PostAction.UNDELETE -> "post-more-undelete"
            PostAction.LOCK -> "post-more-locked"
            PostAction.UNLOCK -> "post-more-unlocked"
            else -> null
        }?.let { sendEvent(bundle.prefix + it, bundle.context.screen) }
    }

    fun trackPostMoreReport(bundle: TrackingBundle) =
        sendEvent(bundle.prefix + "post-more-report", bundle.context.screen)

    /**
     * Share events carry the post id and screen, while the bundle prefix marks a push or countdown
     * origin.
     */
    fun trackPostShare(postId: String, bundle: TrackingBundle) {
        val event = encode(
            mapOf(
                "postId" to postId,
                "context" to bundle.context.screen
            )
        )

        sendEvent(bundle.prefix + "post-share", event)
    }

    /**
     * The label holds both the tapped user's id and the id of the post the profile was reached
     * from.
     */
    fun trackProfileTapped(userId: String, postId: String, bundle: TrackingBundle) {
        val event = encode(
            mapOf(
                "userId" to userId,
                "postId" to postId,
                "context" to bundle.context.screen
            )
        )

        sendEvent(bundle.prefix + "profile-tapped", event)
    }

    fun trackPullToRefresh(bundle: TrackingBundle) =
        sendEvent(bundle.prefix + "pull-to-refresh", bundle.context.screen)

    fun trackPostMoreFollow(bundle: TrackingBundle) =
        sendEvent(bundle.prefix + "post-more-follow", bundle.context.screen)

    fun trackPostMoreUnfollow(bundle: TrackingBundle) =
        sendEvent(bundle.prefix + "post-more-unfollow", bundle.context.screen)

    /**
     * As with the upvote events, the "source" key tells whether the menu belongs to a post card or
     * a reply card.
     */
    fun trackPostMoreAction(postId: String, sourceCard: CardSource, bundle: TrackingBundle) {
        val event = encode(
            mapOf(
                "postId" to postId,
                "context" to bundle.context.screen,
                "source" to sourceCard.source
            )
        )

        sendEvent(bundle.prefix + "post-more-action", event)
    }

    //endregion

    //region Tags
    fun trackTagShare(articleTagId: String, bundle: TrackingBundle) {
        // The tag events from here to trackTagCardClick key on an article tag id, or on post and
        // article ids, always together with the bundle's screen.
        val event = encode(
            mapOf(
                "articleTagId" to articleTagId,
                "context" to bundle.context.screen
            )
        )
        sendEvent(bundle.prefix + "tag-share", event)
    }

    fun trackTagListClick(postId: String, articleId: String, bundle: TrackingBundle) {
        val event = encode(
            mapOf(
                "context" to bundle.context.screen,
                "postId" to postId,
                "articleId" to articleId
            )
        )
        sendEvent(bundle.prefix + "tag-list-click", event)
    }

    fun trackTagArticleReadMore(articleTagId: String, bundle: TrackingBundle) {
        val event = encode(
            mapOf(
                "articleTagId" to articleTagId,
                "context" to bundle.context.screen
            )
        )
        sendEvent(bundle.prefix + "tag-article-read-more", event)
    }

    fun trackTagsCardClick(postId: String, bundle: TrackingBundle) {
        val event = encode(
            mapOf(
                "context" to bundle.context.screen,
                "postId" to postId
            )
        )
        sendEvent(bundle.prefix + "tags-card-click", event)
    }

    fun trackTagCardClick(postId: String, articleId: String, bundle: TrackingBundle) {
        val event = encode(
            mapOf(
                "context" to bundle.context.screen,
                "postId" to postId,
                "articleId" to articleId
            )
        )
        sendEvent(bundle.prefix + "tag-card-click", event)
    }

    /**
     * The action is only prefix + "click" and the label is the fixed "user-mention", so an empty
     * prefix sends the bare action "click".
     */
    fun trackUserMentionClick(bundle: TrackingBundle) =
        sendEvent(bundle.prefix + "click", "user-mention")
    //endregion

    //region Account
    fun trackNextClick(context: TrackingScreen, funnel: Funnel) =
        sendEvent(
            "next-click",
            encode(mapOf("context" to context.screen, "funnel" to funnel.toString()))
        )

    /**
     * The Account events share one label shape, the screen plus funnel.toString(); only the action
     * differs.
     */
    fun trackSuggestedTagClick(context: TrackingScreen, funnel: Funnel) =
        sendEvent(
            "suggested-tag-click",
            encode(mapOf("context" to context.screen, "funnel" to funnel.toString()))
        )

    fun trackAddTagClick(context: TrackingScreen, funnel: Funnel) =
        sendEvent(
            "add-tag-click",
            encode(mapOf("context" to context.screen, "funnel" to funnel.toString()))
        )
    //endregion

    //region Search
    fun trackSearchTagTyping(context: TrackingScreen) =
        sendEvent("search-tag-typing", "context=${context.screen}")

    /**
     * Search labels are hand-built as "context=<screen>" rather than encoded.
     */
    fun trackSearchTagSelected(context: TrackingScreen) =
        sendEvent("search-tag-selected", "context=${context.screen}")
    //endregion

    //region Categories
    fun trackAddPostCategory(context: TrackingScreen) =
        sendEvent("add-post-category", context.screen)

    /**
     * Category events pass the bare screen string as the label.
     */
    fun trackOpenCategories(context: TrackingScreen) =
        sendEvent("open-categories", context.screen)

    /**
     * selected is the number of chosen filters, sent as a string, e.g. 3 becomes filtersCount "3".
     */
    fun trackFilterCategoriesSelect(context: TrackingScreen, selected: Int) =
        sendEvent(
            "filter-categories-select",
            encode(mapOf("context" to context.screen, "filtersCount" to selected.toString()))
        )
    //endregion

    //region Countdown
    fun trackCountdownAnimationObserved(context: TrackingScreen, siteId: String) =
        sendEvent(
            "countdown-animation-observed",
            encode(mapOf("context" to context.screen, "siteId" to siteId))
        )

    /**
     * Countdown events pair the screen with the site id, and no prefix is applied.
     */
    fun trackCountdownFinishObserved(context: TrackingScreen, siteId: String) =
        sendEvent(
            "countdown-finish-observed",
            encode(mapOf("context" to context.screen, "siteId" to siteId))
        )
    //endregion

    //region Drafts
    fun trackDraftSelected(context: TrackingScreen, funnel: Funnel, draftsCount: Int) = sendEvent(
        "draft-selected",
        encode(
            mapOf(
                "context" to context.screen,
                "funnel" to funnel.name.lowercase(),
                "draftsCount" to draftsCount.toString()
            )
        )
    )

    /**
     * draftsCount is sent as a string, and the funnel appears as its name in lowercase.
     */
    fun trackDraftRemoved(context: TrackingScreen, funnel: Funnel, draftsCount: Int) = sendEvent(
        "draft-removed",
        encode(
            mapOf(
                "context" to context.screen,
                "funnel" to funnel.name.lowercase(),
                "draftsCount" to draftsCount.toString()
            )
        )
    )

    fun trackDraftPosted(context: TrackingScreen, funnel: Funnel) = sendEvent(
        "draft-posted",
        encode(
            mapOf(
                "context" to context.screen,
                "funnel" to funnel.name.lowercase()
            )
        )
    )

    fun trackDraftListClick(context: TrackingScreen, funnel: Funnel) = sendEvent(
        "draft-list-click",
        encode(
            mapOf(
                "context" to context.screen,
                "funnel" to funnel.name.lowercase()
            )
        )
    )
    //endregion

    //region Recent carousel

    fun trackRecentCarouselItemClick(index: Int) =
        EventTracker.get().trackEvent(
            "feed",
            "click",
            "recent-carousel.item-${index + 1}"
        )

    /**
     * The carousel click above bypasses sendEvent, uses category "feed" and turns the zero-based
     * index into a one-based item, e.g. index 0 gives label "recent-carousel.item-1". The
     * featured-article events return to the discussions category, and position is stringified
     * beside the id and title.
     */
    fun trackFeaturedArticleAttributionOpened(id: String, title: String, position: Int) =
        sendEvent(
            "featured-article-attribution-opened",
            encode(mapOf("id" to id, "title" to title, "position" to position.toString()))
        )

    fun trackFeaturedArticleOpened(id: String, title: String, position: Int) =
        sendEvent(
            "featured-article-opened",
            encode(mapOf("id" to id, "title" to title, "position" to position.toString()))
        )

    //endregion

    fun trackOgClick(type: EmbedType, postId: String, bundle: TrackingBundle) {
        // Here the screen goes under the key "source" and the post id under "post_id".
        // type.toString() gives the enum constant name, such as "TWITTER_IMAGE", not the lowercase
        // type field, because EmbedType does not override toString.
        val event = encode(
            mapOf(
                "source" to bundle.context.screen,
                "type" to type.toString(),
                "post_id" to postId
            )
        )

        sendEvent(bundle.prefix + "og-click", event)
    }

    /**
     * These screen strings become the context value in labels, so renaming one changes the
     * reported data.
     */
    enum class TrackingScreen(val screen: String) {
        POST_LIST("post-list"),
        POST_DETAIL("post-detail"),
        POST_CREATION("post-creation"),
        POST_PREVIEW("post-preview"),
        POST_TAG_SEARCH("post-search-tag"),
        DRAFT_LIST("draft-list"),
        RECENT_ACTIVITY("recent-activity"),
        REPLY("reply-create"),
        POST("post-create"),
        TAG("tag")
    }

    /**
     * Marks whether an action came from a post card or a reply card.
     */
    enum class CardSource(val source: String) {
        POST("post"),
        REPLY("reply")
    }

    enum class EmbedType(val type: String) {
        YOUTUBE("youtube"),
        JWPLAYER("jwplayer"),
        TWITTER_IMAGE("twitter-image"),
        TWITTER_VIDEO("twitter-video"),
        INSTAGRAM("instagram"),
        TWITCH("twitch"),
        OTHER("other")
    }

    enum class ArticleSource(val source: String) {
        WIKI_ARTICLE("fandom-wiki")
    }

}
