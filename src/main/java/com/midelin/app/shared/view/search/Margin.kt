/*
 * Holds four integer margins: start, top, end and bottom.
 */
package com.midelin.app.shared.view.search

data class Margin(val start: Int, val top: Int, val end: Int, val bottom: Int)
