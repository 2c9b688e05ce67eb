package com.midelin.app.wiki.search.model

/**
 * A wiki page as the top-pages list keeps it: its id and title.
 */
data class Article(
    val id: String,
    val title: String
)
