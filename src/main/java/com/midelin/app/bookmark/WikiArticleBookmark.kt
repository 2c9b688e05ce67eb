/*
 * Bookmark of a wiki article, carrying its ArticleInfo and usable as a list adapter item.
 */
package com.midelin.app.bookmark

import com.midelin.app.api.articleinfo.ArticleInfo
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.discussions.data.WikiDate

data class WikiArticleBookmark(
    override val url: String,
    override val saveDate: WikiDate,
    val articleInfo: ArticleInfo
) : Bookmark(url, saveDate), AdapterItem {
    /**
     * The data class hash covers url, saveDate and articleInfo, so bookmarks with equal values
     * share an id.
     */
    override fun getAdapterId(): Int = hashCode()
}
