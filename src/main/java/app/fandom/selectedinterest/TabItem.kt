/*
 * Sealed base for tabs, giving each a tracking event name and a numeric id.
 */
package app.fandom.selectedinterest

sealed class TabItem(val eventTabName: String, val tabId: Int)
