/*
 * Loads a site's discussion categories and makes sure the stream never ends empty or in error,
 * falling back to a single GeneralCategory for the site.
 */
package app.bindings

import com.cydanix.discussions.api.response.CategoryListResponse
import com.cydanix.discussions.data.Category
import com.cydanix.discussions.data.GeneralCategory
import social.api.DiscussionApi
import app.category2.CategoryRepository
import app.discussions2.CategoryMapper
import io.reactivex.Observable

open class DiscussionCategoryRepository(
    private val mediaWikiDiscussionRequestProvider: DiscussionApi,
) : CategoryRepository {
    /**
     * siteId fills both request arguments. Errors are resubscribed up to 3 times before
     * onErrorReturn applies the fallback. An unsuccessful response or an empty mapped list also
     * yields the fallback.
     */
    override fun getCategories(siteId: String): Observable<List<Category>> =
        mediaWikiDiscussionRequestProvider
            .getCategories(siteId, siteId)
            .retry(3)
            .map { response: retrofit2.Response<CategoryListResponse> -> if (response.isSuccessful()) CategoryMapper.toCategories(response.body()) else emptyList() }
            .map { categories: List<Category> -> categories.ifEmpty { requestCategories(siteId) } }
            .onErrorReturn { requestCategories(siteId) }

    private fun requestCategories(siteId: String) = listOf<Category>(GeneralCategory(siteId))
}
