/*
 * Turns mention spans into clickable spans that open the mentioned user's profile. The text is
 * copied into a builder, every MentionSpan is found, and each is replaced over the same range by a
 * NoUnderlineClickableSpan. Its click passes the mention's username and user id, plus the
 * discussion's domain and site id, to the profile navigator.
 */
package app.extensions2

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import app.discussions.navigation.ProfileNavigator
import app.discussions.tracking.TrackingBundle
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.view.MentionSpan

fun Spannable.buildMentionSpans(
    profileNavigator: ProfileNavigator,
    discussionsData: DiscussionData,
    trackingBundle: TrackingBundle
): SpannableStringBuilder {
    val builder = SpannableStringBuilder(this)

    val mentionSpans = getSpans(0, builder.length, MentionSpan::class.java)

    for (mention in mentionSpans) {
        // Start and end are read before removeSpan, because a removed span no longer has a
        // position in the builder.
        val start = builder.getSpanStart(mention)
        val end = builder.getSpanEnd(mention)

        builder.removeSpan(mention)
        builder.setSpan(object : NoUnderlineClickableSpan() {
            override fun onClick(widget: View) {
                profileNavigator.openUserProfile(
                    widget.context,
                    trackingBundle,
                    mention.username,
                    mention.userId,
                    null,
                    discussionsData.discussionDomain,
                    discussionsData.siteId,
                    null,
                    true
                )
            }
        }, start, end, 0)
    }

    return builder
}
