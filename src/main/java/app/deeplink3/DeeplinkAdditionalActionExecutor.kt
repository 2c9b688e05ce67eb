/*
 * Applies side effects for a parsed deeplink before its intent is built. For a discussion post
 * list, it pushes the categories into that site's selected-category observer and stores any sort
 * type for the site.
 */
package app.deeplink3

import com.cydanix.discussions.categories.CategoryManager
import app.moderation.PrivacySettingsProvider
import com.midelin.app.deeplink.model.Deeplink
import com.cydanix.discussions.data.ThreadSortType

class DeeplinkAdditionalActionExecutor(
    private val categoryManager: CategoryManager,
    private val threadsSortTypeStorage: PrivacySettingsProvider
) {

    fun execute(deeplink: Deeplink) {


        if (deeplink is Deeplink.DiscussionPostList) {
            // A null category list is emitted as an empty set rather than skipped.
            categoryManager.changeSelectedCategoryIdsObserver(
                deeplink.siteId
            ).onNext(
                deeplink.categories?.toSet() ?: emptySet()
            )

            deeplink.sortType?.let {
                val sortType = ThreadSortType.fromValue(it)
                threadsSortTypeStorage.saveSortType(sortType, deeplink.siteId)
            }
        }
    }
}
