/*
 * Builds a site's category list as an Observable. The request is retried on error, and a
 * successful response is mapped to categories. An unsuccessful response, an empty mapped list or a
 * remaining error becomes a single DefaultCategory for that site.
 */
package com.midelin.app.discussion

import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider
import com.cydanix.discussions.categories.CategoryListObservableFactory
import com.cydanix.discussions.data.Category
import com.cydanix.discussions.data.DefaultCategory
import com.cydanix.discussions.data.mapper.CategoryListMapper
import io.reactivex.Observable

open class FandomCategoryListObservableFactory(
    private val mediaWikiDiscussionRequestProvider: MediaWikiDiscussionRequestProvider
) : CategoryListObservableFactory {

    override fun getCategoriesObservable(siteId: String): Observable<List<Category>> {
        // retry(3) resubscribes up to three more times after an error, so the request can run four
        // times before onErrorReturn takes over.
        return mediaWikiDiscussionRequestProvider.categoryList(siteId)
            .retry(3)
            .map {
                if (it.isSuccessful) {
                    CategoryListMapper.toCategoryList(it.body())
                } else {
                    emptyList()
                }
            }
            .map {
                // Empty results, whether from a failed response or from mapping, fall back to the
                // default category.
                if (it.isEmpty()) {
                    defaultCategory(siteId)
                } else {
                    it
                }
            }
            .onErrorReturn {
                defaultCategory(siteId)
            }
    }

    private fun defaultCategory(siteId: String): List<Category> {
        return listOf(DefaultCategory(siteId))
    }
}
