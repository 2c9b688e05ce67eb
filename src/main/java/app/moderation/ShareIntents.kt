package app.moderation

import android.content.Intent
import android.net.Uri
import com.cydanix.discussions.helper.DiscussionsIntentHelper

/**
 * Share sheets for discussion links. Each intent is plain text for ACTION_SEND.
 */
object ShareIntents {

    /**
     * The thread's link after the text, as every discussion list shares it.
     */
    fun createShareIntent(text: String, discussionDomain: String, threadId: String): Intent =
        DiscussionsIntentHelper.getThreadShareIntent(text, discussionDomain, threadId)

    /**
     * Shares the tag's page (domain/f/t/title; the domain has its scheme), the address the article
     * screen reads tags from.
     */
    fun createTagShareIntent(discussionDomain: String, title: String): Intent =
        Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, "$discussionDomain/f/t/${Uri.encode(title)}")
}
