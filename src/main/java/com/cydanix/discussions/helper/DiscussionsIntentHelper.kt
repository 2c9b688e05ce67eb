package com.cydanix.discussions.helper

import android.content.Intent

/**
 * Intents for sharing discussion content.
 */
object DiscussionsIntentHelper {

    /**
     * Shares the thread's address (domain/f/p/threadId; the domain has its scheme) after the given text.
     */
    @JvmStatic
    fun getThreadShareIntent(shareText: String, discussionDomain: String, threadId: String): Intent =
        Intent(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_TEXT, "$shareText $discussionDomain/f/p/$threadId")
            .setType("text/plain")
}
