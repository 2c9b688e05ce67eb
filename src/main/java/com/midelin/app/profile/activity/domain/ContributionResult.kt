/*
 * Outcome of loading one contribution page: either the mapped items with an optional next-page
 * link, or an error with no data.
 */
package com.midelin.app.profile.activity.domain

import com.cydanix.commons.recycler.adapter.AdapterItem

sealed class ContributionResult {
    data class Success(
        val items: List<AdapterItem>,
        val nextPage: String?
    ) : ContributionResult()

    class Error : ContributionResult()
}
