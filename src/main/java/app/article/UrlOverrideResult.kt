/*
 * Tells the web view whether to replace a navigation, and which URL to load.
 */
package app.article

data class UrlOverrideResult(val shouldOverride: Boolean, val urlToLoad: String)
