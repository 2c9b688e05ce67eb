/*
 * Pairs a domain and wiki id with the search click details.
 */
package com.midelin.app.wiki.search.tracking

data class ArticleIntentData(
    val domain: String,
    val wikiId: String,
    val clickInfo: SearchClickInfo
)
