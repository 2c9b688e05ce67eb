/*
 * Exposes a clicked search result's position, search type and title.
 */
package com.midelin.app.wiki.search.tracking

interface SearchClickInfo {

    val position: Int
    val searchType: SearchType
    val title: String
}
