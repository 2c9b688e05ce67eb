/*
 * Holds two color integers for an ad card: a gradient and a text highlight.
 */
package app.feed.card2

data class AdColors(val gradient: Int, val textHighlight: Int)
