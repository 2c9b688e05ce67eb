/*
 * Parcelable wiki article reference. Construction throws IllegalArgumentException unless a title
 * or a path is present; both may be set.
 */
package app.article

import kotlinx.parcelize.Parcelize

@Parcelize
data class WikiArticleData(
        override val domain: String,
        override val wikiId: String,
        val title: String?,
        val path: String?,
        val searchTrackingData: SearchTrackingData? = null
) : ArticleData {

    init {
        require(title != null || path != null) {
            "Title or path must be not null."
        }
    }
}
