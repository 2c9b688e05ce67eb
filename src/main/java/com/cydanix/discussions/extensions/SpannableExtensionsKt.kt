/*
 * Rebuilds a spannable so every mention span becomes a clickable span that opens the mentioned
 * user's profile. The text is copied into a new builder, each MentionSpan found in the source is
 * removed, and an underline-free clickable span is set over the same range. A click sends the
 * listener the mention's user id and username, plus the discussion domain and site id from the
 * discussion data.
 */
package com.cydanix.discussions.extensions

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.view.View
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.listener.OnUserProfileClickedListener
import com.cydanix.discussions.tracker.TrackingBundle
import com.cydanix.discussions.view.MentionSpan

fun Spannable.makeMentionsClickable(onUserProfileClickedListener: OnUserProfileClickedListener, discussionsData: DiscussionData, trackingBundle: TrackingBundle): SpannableStringBuilder {
    val spannableBuilder: SpannableStringBuilder = SpannableStringBuilder(this)
    // Spans are looked up on the source, but their positions are read from the builder, which
    // holds the same span objects after copying.
    val spans: Array<out MentionSpan> = this.getSpans(0, spannableBuilder.length, MentionSpan::class.java)
    spans.forEach { span: MentionSpan ->
        val start: Int = spannableBuilder.getSpanStart(span)
        val end: Int = spannableBuilder.getSpanEnd(span)
        // The mention span is dropped so the clickable span takes its place over that range.
        spannableBuilder.removeSpan(span)
        val clickableSpan: ClickableSpan = object : NoUnderlineClickableSpan() {
            override fun onClick(widget: View) {
                onUserProfileClickedListener.onUserProfileClicked(
                        widget.context,
                        trackingBundle,
                        span.userId,
                        span.username,
                        null,
                        discussionsData.discussionDomain,
                        discussionsData.siteId,
                        null,
                        true
                )
            }
        }
        spannableBuilder.setSpan(clickableSpan, start, end, 0)
    }
    return spannableBuilder
}
