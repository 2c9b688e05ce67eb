/*
 * Provides three navigation entry points, each building one intent and starting it at once. A
 * category opens as a wiki article, a thread detail opens the thread view tagged as opened from a
 * tile, and a post image opens in the lightbox.
 */
package app.navigation3

import android.content.Context
import com.midelin.app.lightbox.LightboxActivity
import com.midelin.app.wiki.article.ArticleActivity
import discussion.theme.DiscussionTheme
import app.discussions.tracking2.OpenSource
import app.discussions.navigation.DiscussionNavigator
import app.article.WikiArticleData
import app.discussions.util.DiscussionIntents
import app.lightbox.LightboxUrlImage

/**
 * Opens wiki articles, discussion threads and post images in the lightbox.
 */
class WikiRouter : DiscussionNavigator {
    override fun openCategory(
        context: Context,
        wikiId: String,
        domain: String,
        title: String,
    ) {
        val articleData = WikiArticleData(domain, wikiId, title, null)
        context.startActivity(ArticleActivity.createIntent(context, articleData))
    }

    override fun openThreadDetail(
        context: Context,
        discussionDomain: String,
        siteId: String,
        threadId: String,
        imageUrl: String?,
        theme: DiscussionTheme?,
    ) {
        context.startActivity(
            DiscussionIntents.buildThreadIntent(
                context,
                discussionDomain,
                siteId,
                threadId,
                imageUrl,
                false,
                theme,
                false,
                null,
                OpenSource.TILE,
            ),
        )
    }

    override fun openPostEditor(
        context: Context,
        domain: String?,
        postId: String,
        imageUrl: String,
    ) {
        val image = LightboxUrlImage(imageUrl)
        // The lightbox link is built from domain and post id: domain "example.org" and post "42"
        // give "example.org/d/p/42". With a null domain, the image URL itself serves as the link.
        val url = if (domain != null) "$domain/d/p/$postId" else imageUrl
        context.startActivity(LightboxActivity.createIntent(context, image, url, postId))
    }
}
