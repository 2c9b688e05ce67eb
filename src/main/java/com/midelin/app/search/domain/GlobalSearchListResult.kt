/*
 * Outcome of a paged search: found interests, news and pages with paging, or one shared Error
 * value.
 */
package com.midelin.app.search.domain

import com.midelin.app.management.model.InterestViewModel

sealed class GlobalSearchListResult {

    data class Success(
        val interests: List<InterestViewModel>,
        val newsAndStories: List<GlobalSearchNews>,
        val pages: List<GlobalSearchArticle>,
        val paging: GlobalSearchPaging
    ): GlobalSearchListResult() {

        /**
         * True when all three lists are empty; paging is not consulted.
         */
        val isEmpty get() = interests.isEmpty() && newsAndStories.isEmpty() && pages.isEmpty()

    }

    object Error : GlobalSearchListResult()

}
