/*
 * Lists the three kinds of global search results: fandoms, articles and news.
 */
package globalsearch

enum class SearchResultType {
    FANDOMS,
    ARTICLES,
    NEWS;
}
