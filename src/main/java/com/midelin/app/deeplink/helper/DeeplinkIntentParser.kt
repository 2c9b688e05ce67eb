/*
 * Turns an already resolved Deeplink into the Intent that opens the matching screen. parseToIntent
 * dispatches on the Deeplink subtype, and each subtype maps to one private builder. The injected
 * mappers turn API data carried by the deeplink into the models those screens expect. When
 * fromPush is true, feed and curated article links do not open directly; they are routed through
 * DataLoaderActivity with a payload. Unrecognized URLs fall back to the in-app web view or to an
 * external app that can view them.
 */
package com.midelin.app.deeplink.helper

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.midelin.app.api.feed.FeedItemMapper
import com.midelin.app.deeplink.model.Deeplink
import com.midelin.app.feed.data.OriginalCard
import com.midelin.app.home.HomeActivity
import com.midelin.app.home.intent.HomeIntentPayload
import com.midelin.app.home.intent.IntentSource
import com.midelin.app.interest.InterestActivity
import com.midelin.app.interest.api.NamespaceMapper
import com.midelin.app.interest.api.Namespaces
import com.midelin.app.interests.data.InterestThemeMapper
import com.midelin.app.loader.DataLoaderActivity
import com.midelin.app.profile.ProfileActivity
import com.midelin.app.webview.CuratedWebViewActivity
import com.midelin.app.webview.original.OriginalWebViewIntentHelper
import com.midelin.app.wiki.WikiConfiguration
import com.midelin.app.wiki.article.ArticleActivity
import com.midelin.app.wiki.article.WikiArticleData
import com.midelin.app.wiki.category.WikiCategoryActivity
import com.midelin.app.wiki.category.data.CategoryPayload
import com.cydanix.commons.extensions.isIntentSupported
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.ThreadSource
import com.cydanix.discussions.data.tag.ArticleTag
import com.cydanix.discussions.post.tags.TagActivity
import app.discussions.util.DiscussionIntents

class DeeplinkIntentParser(
    private val namespaceMapper: NamespaceMapper,
    private val themeMapper: InterestThemeMapper,
    private val feedItemMapper: FeedItemMapper,
    private val originalWebViewIntentHelper: OriginalWebViewIntentHelper
) {

    /**
     * The when has no else branch, so it must cover every Deeplink subtype. url is only read for
     * NotRecognized, and fromPush only for FandomArticle and CuratedArticle; DiscussionPost
     * carries its own push flag instead.
     */
    fun parseToIntent(context: Context, deeplink: Deeplink, url: String, fromPush: Boolean): Intent =
        when (deeplink) {
            is Deeplink.UserProfile -> getUserProfileIntent(context, deeplink)
            is Deeplink.Tag -> getTagIntent(context, deeplink)
            is Deeplink.WikiCategory -> getWikiCategoryIntent(context, deeplink)
            is Deeplink.WikiArticle -> getWikiArticleIntent(context, deeplink)
            is Deeplink.WikiMainPage -> getWikiMainPageIntent(context, deeplink)
            is Deeplink.DiscussionPostList -> getDiscussionPostListIntent(context, deeplink)
            is Deeplink.DiscussionPost -> getDiscussionPostIntent(context, deeplink)
            is Deeplink.DiscussionPostReply -> getDiscussionPostReplyIntent(context, deeplink)
            is Deeplink.FandomTopic -> getFandomTopicIntent(context, deeplink)
            is Deeplink.FandomArticle -> getFandomArticleIntent(context, deeplink, fromPush)
            is Deeplink.CuratedArticle -> getCuratedArticleIntent(context, deeplink, fromPush)
            is Deeplink.Fandom -> getFandomIntent(context)
            is Deeplink.NotRecognized -> getNotRecognizedIntent(context, url)
        }

    private fun getUserProfileIntent(context: Context, deeplink: Deeplink.UserProfile) =
        ProfileActivity.getIntent(context, deeplink.userId, null)

    private fun getTagIntent(context: Context, deeplink: Deeplink.Tag): Intent {
        // Tag discussions are opened with ThreadSource.CONSOLIDATED_APP_ANDROID, and the two
        // optional DiscussionData fields are null.
        val discussionData = DiscussionData(deeplink.siteId, deeplink.baseUrl, null, null, ThreadSource.CONSOLIDATED_APP_ANDROID)
        // The tag path is built from the raw article title, so a title Foo_Bar gives /wiki/Foo_Bar
        // with no encoding applied here.
        val tag = ArticleTag(deeplink.siteId, deeplink.articleId, deeplink.articleTitle, null, "/wiki/${deeplink.articleTitle}")
        // If the API theme cannot be mapped, theme stays null and the tag screen is opened without
        // a theme.
        val theme = themeMapper.apiToInterestTheme(deeplink.interestThemeResponse)?.let { theme -> themeMapper.toDiscussionsTheme(context, theme) }
        return TagActivity.getIntent(context, discussionData, tag, theme)
    }

    private fun getWikiCategoryIntent(context: Context, deeplink: Deeplink.WikiCategory): Intent {
        val apiWikiConfig = deeplink.wiki
        // The API's article and category namespace lists are mapped into Namespaces, so the
        // category screen receives a full WikiConfiguration instead of raw API data.
        val namespaces: Namespaces = namespaceMapper.map(apiWikiConfig.articleNamespaces, apiWikiConfig.categoryNamespaces)
        val wiki = WikiConfiguration(apiWikiConfig.wikiId, apiWikiConfig.url, apiWikiConfig.title, namespaces)
        val payload = CategoryPayload(deeplink.name, configuration = wiki)
        return WikiCategoryActivity.getIntent(context, payload)
    }

    private fun getWikiArticleIntent(context: Context, deeplink: Deeplink.WikiArticle): Intent {
        val data = WikiArticleData(deeplink.wiki.url, deeplink.wiki.wikiId, deeplink.title, null)
        return ArticleActivity.getIntent(context, data)
    }

    /**
     * The wiki main page and the discussion post list both open the interest screen and differ
     * only in the selected tab.
     */
    private fun getWikiMainPageIntent(context: Context, deeplink: Deeplink.WikiMainPage) =
        InterestActivity.getIntent(context, deeplink.interestId, InterestActivity.SelectTab.WIKI)

    private fun getDiscussionPostListIntent(context: Context, deeplink: Deeplink.DiscussionPostList) =
        InterestActivity.getIntent(context, deeplink.interestId, InterestActivity.SelectTab.HOME)

    /**
     * The push flag and request id come from the deeplink itself, not from the fromPush argument
     * of parseToIntent.
     */
    private fun getDiscussionPostIntent(context: Context, deeplink: Deeplink.DiscussionPost) =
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
            null
        )

    /**
     * A reply link goes through createThreadIntent with the reply id and passes no push
     * information.
     */
    private fun getDiscussionPostReplyIntent(context: Context, deeplink: Deeplink.DiscussionPostReply) =
        DiscussionIntents.createThreadIntent(
            context,
            deeplink.baseUrl,
            deeplink.siteId,
            deeplink.postId,
            deeplink.replyId
        )

    private fun getFandomTopicIntent(context: Context, deeplink: Deeplink.FandomTopic) =
        InterestActivity.getIntent(context, deeplink.interestId)

    private fun getFandomArticleIntent(context: Context, deeplink: Deeplink.FandomArticle, fromPush: Boolean): Intent {
        // From a push, the article is not opened here: DataLoaderActivity receives a
        // deeplink-sourced HomeIntentPayload with action feed-item-open, the article slug and the
        // fallback URL, under the homeIntentPayload extra.
        if (fromPush) {
            val payload = HomeIntentPayload(IntentSource.DEEPLINK, null, "feed-item-open", null, deeplink.articleSlug, deeplink.fallbackUrl)
            return Intent(context, DataLoaderActivity::class.java)
                .putExtra("homeIntentPayload", payload)
        } else {
            // Outside a push, the feed item DTO carried by the deeplink is mapped to an adapter
            // item. Only an OriginalCard gets the dedicated original web view; any other item type
            // opens the fallback URL in the curated web view.
            val item = deeplink.feedItemDTO.let(feedItemMapper::mapToAdapterItem)
            return if (item is OriginalCard) {
                originalWebViewIntentHelper.getIntentForOriginalCard(item, context)
            } else {
                CuratedWebViewActivity.getIntent(context, deeplink.fallbackUrl)
            }
        }
    }

    private fun getCuratedArticleIntent(context: Context, deeplink: Deeplink.CuratedArticle, fromPush: Boolean): Intent {
        if (fromPush) {
            // This uses the same push routing as feed articles, but with action
            // feed-item-highlight and an extra true flag in the payload. Outside a push, the
            // fallback URL opens in the curated web view.
            val payload = HomeIntentPayload(IntentSource.DEEPLINK, null, "feed-item-highlight", null, deeplink.articleSlug, deeplink.fallbackUrl, true)
            return Intent(context, DataLoaderActivity::class.java)
                .putExtra("homeIntentPayload", payload)
        } else {
            return CuratedWebViewActivity.getIntent(context, deeplink.fallbackUrl)
        }
    }

    private fun getFandomIntent(context: Context) =
        Intent(context, HomeActivity::class.java)

    /**
     * URLs that the curated web view accepts are opened in-app first. Otherwise an ACTION_VIEW
     * intent is returned if the package manager reports an app that handles it, and the curated
     * web view is the last fallback.
     */
    private fun getNotRecognizedIntent(context: Context, url: String): Intent {
        if (CuratedWebViewActivity.isForWebView(url)) return CuratedWebViewActivity.getIntent(context, url)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        return if (context.packageManager.isIntentSupported(intent)) intent
        else CuratedWebViewActivity.getIntent(context, url)
    }
}
