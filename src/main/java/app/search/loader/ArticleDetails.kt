/*
 * Holds an article's title, abstract and nullable thumbnail URL from the details response.
 */
package app.search.loader

data class ArticleDetails(
    val title: String,
    val abstract: String,
    val imageUrl: String?
)
