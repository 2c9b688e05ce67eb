package app.moderation

import android.content.Intent
import android.net.Uri

/**
 * Share sheets for discussion links. Each intent is plain text for ACTION_SEND.
 */
object ShareIntents {

    /**
     * The text is a format with one %s, filled with the thread's link "domain/d/p/threadId".
     */
    fun createShareIntent(text: String, discussionDomain: String, threadId: String): Intent =
        createTextIntent(String.format(text, "$discussionDomain/d/p/$threadId"))

    /**
     * Shares the tag's page, "domain/f/t/title", the address the article screen reads tags from.
     */
    fun createTagShareIntent(discussionDomain: String, title: String): Intent =
        createTextIntent("$discussionDomain/f/t/${Uri.encode(title)}").putExtra(Intent.EXTRA_SUBJECT, title)

    private fun createTextIntent(text: String): Intent =
        Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
}
