/*
 * Search content categories, each holding the key string passed to the global search call.
 */
package app.search3

enum class SearchContentType(val key: String) {
    ARTICLES("articles"),
    NEWS_AND_STORIES("news-and-stories"),
    FANDOMS("fandoms")
}
