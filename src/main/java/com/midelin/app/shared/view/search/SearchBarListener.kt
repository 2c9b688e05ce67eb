/*
 * Optional callbacks around search bar expand and collapse animations; collapsed margin defaults
 * to null.
 */
package com.midelin.app.shared.view.search

interface SearchBarListener {
    fun onPreExpandAnimation() {}
    fun onAfterExpandAnimation() {}
    fun onPreCollapseAnimation() {}
    fun onAfterCollapseAnimation() {}
    fun getCollapsedMargin(): Margin? = null
}
