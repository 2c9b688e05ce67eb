/*
 * Opens screens in response to taps inside discussion posts. A tapped image opens a lightbox, a
 * post item opens its thread, and a wiki link opens the article screen. Each method builds one
 * intent and starts it from the given context.
 */
package com.midelin.app.di.action

import android.content.Context

import com.midelin.app.lightbox.LightboxActivity
import com.midelin.app.lightbox.data.LightboxImage
import com.midelin.app.lightbox.data.LightboxUrlImage
import com.midelin.app.wiki.article.ArticleActivity
import com.midelin.app.wiki.article.WikiArticleData
import com.cydanix.discussions.listener.OnPostItemClickedListener
import com.cydanix.discussions.theme.DiscussionTheme
import app.discussions.util.DiscussionIntents

class OnPostItemClickedHandler : OnPostItemClickedListener {

    override fun onDiscussionImageClicked(
        context: Context,
        discussionDomain: String?,
        postId: String,
        imageUrl: String
    ) {
        val image: LightboxImage = LightboxUrlImage(imageUrl)
        // With domain "x" and post "7" the screen name is "x/d/p/7"; with a null domain, the image
        // URL itself is used as the screen name.
        val screenName = if (discussionDomain != null) "$discussionDomain/d/p/$postId" else imageUrl
        context.startActivity(LightboxActivity.getIntent(context, image, screenName, postId))
    }

    override fun onPostItemClicked(
        context: Context,
        discussionDomain: String,
        siteId: String,
        threadId: String,
        threadTitle: String?,
        theme: DiscussionTheme?
    ) {
        // The thread opens with only its ids, title and theme; every other option is passed as
        // false or null.
        context.startActivity(
            DiscussionIntents.buildThreadIntent(context, discussionDomain, siteId, threadId,
                threadTitle, false, theme, false, null, null))
    }

    override fun onWikiArticleClicked(context: Context, wikiId: String, domain: String, title: String) {
        val data = WikiArticleData(
                domain,
                wikiId,
                title,
                null
        )
        context.startActivity(ArticleActivity.getIntent(context, data))
    }
}
