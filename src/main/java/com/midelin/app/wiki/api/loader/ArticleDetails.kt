package com.midelin.app.wiki.api.loader

/**
 * Only imageUrl may be null.
 */
data class ArticleDetails(val title: String, val abstract: String, val imageUrl: String?)
