/*
 * Records an opened article in IxteTroStorage as a HistoryItem; only WikiArticleData is saved, and
 * other ArticleData types are silently ignored.
 */
package com.midelin.app.wiki

import com.midelin.app.wiki.article.ArticleData
import com.midelin.app.wiki.article.WikiArticleData
import com.midelin.app.wiki.search.history.IxteTroStorage
import com.midelin.app.wiki.search.model.HistoryItem
import com.cydanix.commons.extensions.EMPTY

import javax.inject.Inject

class SaveIxteTroUseCase @Inject constructor(private val ixteTroStorage: IxteTroStorage) {
    fun save(articleData: ArticleData) {
        if (articleData is WikiArticleData) {
            saveWikiArticle(articleData)
        }
    }

    private fun saveWikiArticle(articleData: WikiArticleData) {
        // A known title wins, and a missing path is then stored as String.EMPTY; with both title
        // and path null, nothing is saved.
        if (articleData.title != null) {
            ixteTroStorage.saveArticle(
                HistoryItem(
                    articleData.title,
                    articleData.path ?: String.EMPTY
                )
            )
        } else if (articleData.path != null) {
            // Derives a title from the last path segment, e.g. path "wiki/Some_Page" becomes "Some
            // Page".
            val title = articleData.path.split("/").last().replace("_", " ")
            ixteTroStorage.saveArticle(HistoryItem(title, articleData.path))
        }
    }
}
