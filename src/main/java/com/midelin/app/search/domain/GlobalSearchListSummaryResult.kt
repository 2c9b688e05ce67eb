/*
 * Outcome of a summary search, like the paged result but also flagging English fallback; failures
 * collapse into one Error object.
 */
package com.midelin.app.search.domain

import com.midelin.app.management.model.InterestViewModel

sealed class GlobalSearchListSummaryResult {

    data class Success(
        val interests: List<InterestViewModel>,
        val newsAndStories: List<GlobalSearchNews>,
        val pages: List<GlobalSearchArticle>,
        val paging: GlobalSearchPaging,
        val englishFallback: Boolean
    ): GlobalSearchListSummaryResult() {

        /**
         * Ignores paging and englishFallback.
         */
        val isEmpty get() = interests.isEmpty() && newsAndStories.isEmpty() && pages.isEmpty()

    }

    object Error : GlobalSearchListSummaryResult()

}
