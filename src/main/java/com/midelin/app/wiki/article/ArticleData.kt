/*
 * Serializable description of an article to open: domain, wiki id, optional title.
 */
package com.midelin.app.wiki.article

import java.io.Serializable

interface ArticleData : Serializable {
    val domain: String
    val wikiId: String
    val title: String?
}
