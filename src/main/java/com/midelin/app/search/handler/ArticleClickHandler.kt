/*
 * Turns a tapped global search result into an Android screen. Each method asks UrlHelper for a
 * domain with language taken from the result's url. When one is found, it opens the native article
 * or category screen for that wiki. When none is found, the same url opens in
 * CuratedWebViewActivity instead.
 */
package com.midelin.app.search.handler

import android.content.Context

import com.midelin.app.interest.api.Namespaces
import com.midelin.app.search.domain.GlobalSearchArticle
import com.midelin.app.webview.CuratedWebViewActivity
import com.midelin.app.wiki.WikiConfiguration
import com.midelin.app.wiki.article.ArticleActivity
import com.midelin.app.wiki.article.WikiArticleData
import com.midelin.app.wiki.category.WikiCategoryActivity
import com.midelin.app.wiki.category.data.CategoryPayload
import com.cydanix.commons.utils.UrlHelper

class ArticleClickHandler(
    private val context: Context,
    private val urlHelper: UrlHelper
) {
    fun openArticle(globalSearchArticle: GlobalSearchArticle) {
        // The wiki id and title come straight from the search result; only the domain is derived
        // from the url.
        val intent = urlHelper.getDomainWithLanguageFromArticleUrl(globalSearchArticle.url)?.let { domainWithLanguage ->
            ArticleActivity.getIntent(
                context,
                WikiArticleData(
                    domainWithLanguage,
                    globalSearchArticle.wikiId,
                    globalSearchArticle.title
                )
            )
        }
            ?: CuratedWebViewActivity.getIntent(context, globalSearchArticle.url)
        context.startActivity(intent)
    }

    fun openCategory(globalSearchArticle: GlobalSearchArticle) {
        // The category screen needs a whole WikiConfiguration, so one is built from the result
        // with default namespaces and the result's site name.
        val intent = urlHelper.getDomainWithLanguageFromArticleUrl(globalSearchArticle.url)?.let { domainWithLanguage ->
            val wikiConfiguration = WikiConfiguration(
                apiDomain = domainWithLanguage,
                id = globalSearchArticle.wikiId,
                namespaces = Namespaces.default(),
                siteName = globalSearchArticle.sitename
            )
            WikiCategoryActivity.getIntent(
                context,
                CategoryPayload(globalSearchArticle.title, wikiConfig = wikiConfiguration)
            )
        }
            ?: CuratedWebViewActivity.getIntent(context, globalSearchArticle.url)
        context.startActivity(intent)
    }
}
