/*
 * Callbacks the home presenter calls to render curated items and loading states, report curated
 * and random-article errors, and navigate to a random article or a curated category.
 */
package com.midelin.app.wiki.home

import com.midelin.app.wiki.article.ArticleData
import com.midelin.app.wiki.category.data.CategoryPayload
import com.cydanix.commons.recycler.adapter.AdapterItem

interface WikiHomeView {

    fun displayItems(items: List<AdapterItem>)

    fun displayError(errorItem: AdapterItem)

    fun onRetryRequested()

    fun openRandom(articleData: ArticleData)

    fun displayLoadingSpinner()

    fun displayProgressDialog()

    fun dismissProgressDialog()

    fun displayErrorForRandom(hasConnection: Boolean)

    fun openCuratedItem(payload: CategoryPayload)
}
