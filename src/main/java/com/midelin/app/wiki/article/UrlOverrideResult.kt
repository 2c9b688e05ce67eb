/*
 * Says whether a navigation is replaced and which URL to load.
 */
package com.midelin.app.wiki.article

data class UrlOverrideResult(
    val shouldOverride: Boolean,
    val urlToLoad: String
)
