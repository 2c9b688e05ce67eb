/*
 * Holds the link, image, title, call-to-action and attribution strings of an ad.
 */
package app.feed.card2

data class AdContent(val url: String, val image: String, val title: String, val cta: String,
                     val attribution: String)
