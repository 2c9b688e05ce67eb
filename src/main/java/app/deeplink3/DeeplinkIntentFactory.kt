/*
 * Turns a resolved Deeplink into the Android Intent that opens the matching screen. createIntent
 * picks one private builder per Deeplink subtype, and each builder copies the deeplink's fields
 * into a target activity's intent factory or into DiscussionIntents. Three builders use the
 * injected mappers: namespaces for wiki categories, display themes for tags, and feed items for
 * article links not opened from a push. The raw url is read only for StubDeeplink, and the
 * fromPush argument only for FandomArticle and CuratedArticle.
 */
package app.deeplink3

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.discussions.tracking2.OpenSource
import app.discussions.util.DiscussionIntents
import app.feed.article.OriginalWebViewIntents
import app.feed2.FeedItemMapper
import app.feed4.CategoryPayload
import app.interests4.InterestThemeMapper
import app.interests7.WikiNamespaceMapper
import app.list.ListItem
import app.navigation4.LinkType
import app.navigation4.ScreenType
import app.article.WikiArticleData
import app.ui.extensions.canResolveIntent
import com.midelin.app.deeplink.model.Deeplink
import com.midelin.app.feed.data.OriginalCard
import com.midelin.app.home.HomeActivity
import com.midelin.app.interest.InterestActivity
import com.midelin.app.loader.DataLoaderActivity
import com.midelin.app.profile.ProfileActivity
import com.midelin.app.webview.CuratedWebViewActivity
import com.midelin.app.wiki.WikiConfiguration
import com.midelin.app.wiki.article.ArticleActivity
import com.midelin.app.wiki.category.WikiCategoryActivity
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.ThreadSource
import com.cydanix.discussions.data.tag.ArticleTag
import com.cydanix.discussions.post.tags.TagActivity
import launch.HomeIntentPayload
import launch.IntentSource

class DeeplinkIntentFactory(
    private val namespaceMapper: WikiNamespaceMapper,
    private val themeMapper: InterestThemeMapper,
    private val feedItemMapper: FeedItemMapper,
    private val originalWebViewIntentHelper: OriginalWebViewIntents,
) {
    /**
     * url is the link as received and is used only by the StubDeeplink branch. fromPush only
     * changes the two article routes; DiscussionPost carries its own push flag instead.
     */
    fun createIntent(
        context: Context,
        deeplink: Deeplink,
        url: String,
        fromPush: Boolean
    ): Intent {
        // This when is an expression without an else, so it must cover every Deeplink subtype. A
        // new subtype will not compile until it gets a branch here.
        return when (deeplink) {
            is Deeplink.UserProfile -> userProfileIntent(context, deeplink)
            is Deeplink.Tag -> tagIntent(context, deeplink)
            is Deeplink.WikiCategory -> wikiCategoryIntent(context, deeplink)
            is Deeplink.WikiArticle -> wikiArticleIntent(context, deeplink)
            is Deeplink.WikiMainPage -> wikiMainPageIntent(context, deeplink)
            is Deeplink.DiscussionPostList -> discussionPostListIntent(context, deeplink)
            is Deeplink.DiscussionPost -> discussionPostIntent(context, deeplink)
            is Deeplink.DiscussionPostReply -> discussionPostReplyIntent(context, deeplink)
            is Deeplink.FandomTopic -> fandomTopicIntent(context, deeplink)
            is Deeplink.FandomArticle -> fandomArticleIntent(context, deeplink, fromPush)
            is Deeplink.CuratedArticle -> curatedArticleIntent(context, deeplink, fromPush)
            is Deeplink.EmptyDeeplink -> homeIntent(context)
            is Deeplink.StubDeeplink -> urlIntent(context, url)
        }
    }

    /**
     * A push goes through DataLoaderActivity with a payload. Any other source opens fallbackUrl
     * directly in the curated web view.
     */
    private fun curatedArticleIntent(context: Context, deeplink: Deeplink.CuratedArticle, fromPush: Boolean) =
        if (fromPush) {
            // The payload has source DEEPLINK, action "feed-item-highlight", the article slug, the
            // fallback url and a trailing true. fandomArticleIntent builds the same payload with
            // "feed-item-open" and leaves that last argument out.
            Intent(context, DataLoaderActivity::class.java)
                .putExtra("homeIntentPayload", HomeIntentPayload(
                    IntentSource.DEEPLINK,
                    null,
                    "feed-item-highlight",
                    null,
                    deeplink.articleSlug,
                    deeplink.fallbackUrl,
                    true
                ))
        } else {
            CuratedWebViewActivity.createIntent(context, deeplink.fallbackUrl)
        }

    /**
     * The push flag and push request id come from the deeplink itself, not from createIntent's
     * fromPush. OpenSource.DEEPLINK marks how the thread was opened.
     */
    private fun discussionPostIntent(context: Context, deeplink: Deeplink.DiscussionPost) =
        DiscussionIntents.buildThreadIntent(
            context,
            deeplink.baseUrl,
            deeplink.siteId,
            deeplink.postId,
            deeplink.interestName,
            false,
            null,
            deeplink.fromPush,
            deeplink.pushRequestId,
            OpenSource.DEEPLINK
        )

    /**
     * Three branches open InterestActivity. The post list opens it on ScreenType.HOME with
     * LinkType.DEEP_LINK, wikiMainPageIntent uses ScreenType.WIKI, and fandomTopicIntent passes
     * only the interest id.
     */
    private fun discussionPostListIntent(context: Context, deeplink: Deeplink.DiscussionPostList) =
        InterestActivity.factory.newIntent(context, deeplink.interestId,
            ScreenType.HOME, LinkType.DEEP_LINK)

    /**
     * Replies use createThreadIntent with the replyId, not buildThreadIntent, so no push data or
     * open source is passed on.
     */
    private fun discussionPostReplyIntent(context: Context, deeplink: Deeplink.DiscussionPostReply) =
        DiscussionIntents.createThreadIntent(
            context,
            deeplink.baseUrl,
            deeplink.siteId,
            deeplink.postId,
            deeplink.replyId
        )

    private fun fandomArticleIntent(context: Context, deeplink: Deeplink.FandomArticle, fromPush: Boolean) =
        if (fromPush) {
            Intent(context, DataLoaderActivity::class.java)
                .putExtra("homeIntentPayload", HomeIntentPayload(
                    IntentSource.DEEPLINK,
                    null,
                    "feed-item-open",
                    null,
                    deeplink.articleSlug,
                    deeplink.fallbackUrl
                ))
        } else {
            // Outside a push, the feed item DTO carried in the deeplink is mapped to a list item,
            // and the result may be null.
            val item: ListItem? = feedItemMapper.mapItem(deeplink.feedItemDTO)

            // Only an OriginalCard opens through the original web view helper. A null result or
            // any other item type falls back to the curated web view on fallbackUrl.
            if (item is OriginalCard) originalWebViewIntentHelper.createIntent(item, context)
            else CuratedWebViewActivity.createIntent(context, deeplink.fallbackUrl)
        }

    /**
     * EmptyDeeplink lands here, on a plain HomeActivity intent with no extras or flags.
     */
    private fun homeIntent(context: Context) =
        Intent(context, HomeActivity::class.java)

    private fun fandomTopicIntent(context: Context, deeplink: Deeplink.FandomTopic) =
        InterestActivity.factory.newIntent(context, deeplink.interestId)

    /**
     * Steps run in order. Forced web view urls always stay in the app. Otherwise an external
     * ACTION_VIEW handler is tried, and if none resolves, the url opens in the curated web view.
     */
    private fun urlIntent(context: Context, url: String): Intent {
        if (CuratedWebViewActivity.isForceWebviewUrl(url)) {
            return CuratedWebViewActivity.createIntent(context, url)
        }

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        // canResolveIntent is checked so that starting the intent does not fail when no app on the
        // device handles the url.
        return if (context.packageManager.canResolveIntent(intent)) intent
        else CuratedWebViewActivity.createIntent(context, url)
    }

    /**
     * Builds the origin (site id and base url, tagged CONSOLIDATED_APP_ANDROID) and the tag for
     * TagActivity, then adds a display theme when one can be derived.
     */
    private fun tagIntent(context: Context, deeplink: Deeplink.Tag): Intent {

        val origin = DiscussionData(
            deeplink.siteId,
            deeplink.baseUrl,
            null,
            null,
            ThreadSource.CONSOLIDATED_APP_ANDROID
        )
        // The last argument is a relative path built from the raw title, so a title of "Foo" gives
        // "/wiki/Foo". The title is concatenated as it stands, without encoding.
        val articleTag = ArticleTag(
            deeplink.siteId,
            deeplink.articleId,
            deeplink.articleTitle,
            null,
            "/wiki/" + deeplink.articleTitle
        )

        val data = deeplink.interestThemeResponse

        // themeFromResponse may return null. In that case no display theme is built, and
        // TagActivity receives null for the theme.
        val themeData = themeMapper.themeFromResponse(data)

        val theme = if (themeData != null) {
            themeMapper.buildDisplayTheme(context, themeData)
        } else null

        return TagActivity.createIntent(context, origin, articleTag, theme)
    }

    private fun userProfileIntent(context: Context, deeplink: Deeplink.UserProfile) =
        ProfileActivity.createIntent(context, deeplink.userId, null)

    private fun wikiArticleIntent(context: Context, deeplink: Deeplink.WikiArticle) =
        deeplink.wiki.let {
            // The article is identified by the wiki's url and id together with the deeplink's
            // title.
            val articleData = WikiArticleData(it.url, it.wikiId, deeplink.title, null)
            ArticleActivity.createIntent(context, articleData)
        }

    private fun wikiCategoryIntent(context: Context, deeplink: Deeplink.WikiCategory): Intent {
        val wiki = deeplink.wiki
        // The wiki's article and category namespace lists are combined into one value for
        // WikiConfiguration.
        val namespaces = namespaceMapper.createNamespaces(
            wiki.articleNamespaces,
            wiki.categoryNamespaces
        )
        val wikiConfiguration =
            WikiConfiguration(wiki.wikiId, wiki.url, wiki.title, namespaces)
        // The category name comes from the deeplink, while the id, url, title and namespaces come
        // from its wiki.
        val payload = CategoryPayload(configuration = wikiConfiguration, name = deeplink.name)
        return WikiCategoryActivity.createIntent(context, payload)
    }

    private fun wikiMainPageIntent(context: Context, deeplink: Deeplink.WikiMainPage) =
        InterestActivity.factory.newIntent(context, deeplink.interestId, ScreenType.WIKI)
}
