/*
 * Names three result categories: fandoms, articles and news.
 */
package com.midelin.app.searchresults

enum class GlobalSearchResultsType {
    FANDOMS,
    ARTICLES,
    NEWS
}
