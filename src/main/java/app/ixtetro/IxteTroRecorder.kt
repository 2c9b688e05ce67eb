/*
 * Saves reading-history entries for wiki articles and ignores every other ArticleData type.
 */
package app.ixtetro

import app.article.ArticleData
import app.article.WikiArticleData
import app.search.items2.HistoryItem
import app.ui.extensions.empty
import articles.IxteTro

class IxteTroRecorder(private val ixteTroStorage: IxteTro) {

    fun record(articleData: ArticleData) {
        when (articleData) {
            is WikiArticleData -> saveArticleEntry(articleData)
        }
    }

    private fun saveArticleEntry(articleData: WikiArticleData) {
        val title = articleData.title
        val path = articleData.path
        // A present title wins, and a missing path is stored as empty. With neither a title nor a
        // path, nothing is saved.
        when {
            title != null -> ixteTroStorage.save(HistoryItem(title, path ?: String.empty))
            path != null -> {
                // no title: derive one from the first path segment
                val titleExtractedFromURL = path.split("/").first().replace("_", " ")
                ixteTroStorage.save(HistoryItem(titleExtractedFromURL, path))
            }
        }
    }
}
