package com.cydanix.discussions.listener

import android.content.Context
import com.cydanix.discussions.theme.DiscussionTheme

interface OnPostItemClickedListener {
    /** Opens an image of a post full screen. */
    fun onDiscussionImageClicked(context: Context, discussionDomain: String?, postId: String, imageUrl: String)

    /** Opens the thread of a post. */
    fun onPostItemClicked(
        context: Context,
        discussionDomain: String,
        siteId: String,
        threadId: String,
        threadTitle: String?,
        theme: DiscussionTheme?
    )

    /** Opens a wiki article a post links to. */
    fun onWikiArticleClicked(context: Context, wikiId: String, domain: String, title: String)
}
