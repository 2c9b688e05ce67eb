/*
 * Sends one of two fixed event names through the Firebase tracker: one when global search results
 * are shown, and one when an article result is chosen. The events carry no parameters.
 */
package com.midelin.app.ab.search

import com.midelin.app.tracking.firebase.FirebaseTracker

import javax.inject.Inject

class GlobalSearchAbTestTracker @Inject constructor(
    private val firebaseTracker: FirebaseTracker
) {
    private companion object {
        const val KEY_SEARCH_RESULTS_DISPLAYED = "global_search_results_displayed"
        const val KEY_ARTICLE_RESULTS_SELECTED = "global_search_results_selected"
    }

    fun trackSearchResultsDisplayed() {
        firebaseTracker.track(KEY_SEARCH_RESULTS_DISPLAYED)
    }

    fun trackSearchArticleResultsSelected() {
        firebaseTracker.track(KEY_ARTICLE_RESULTS_SELECTED)
    }
}
