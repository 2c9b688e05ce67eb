/*
 * Operations the bookmarks presenter calls on its screen: showing item lists, scrolling, opening
 * articles, sharing urls, and giving removal or offline feedback.
 */
package com.midelin.app.bookmark

import com.midelin.app.feed.data.OriginalCard
import com.midelin.app.wiki.article.WikiArticleData
import com.cydanix.commons.recycler.adapter.AdapterItem

interface BookmarksView {

    fun displayBookmarks(items: List<AdapterItem>)

    fun scrollTo(position: Int)

    fun displayOriginalArticle(originalCard: OriginalCard)

    fun displayWikiArticle(articleData: WikiArticleData)

    fun shareUrl(url: String)

    fun displayRemovedSnackbar(bookmark: Bookmark)

    fun showNoConnectionToast()
}
