/*
 * Runs side effects needed only by discussion post list links: it pushes the link's categories to
 * that site's category selection and saves its sort type for the site. Every other Deeplink
 * variant is ignored.
 */
package com.midelin.app.deeplink.helper

import com.midelin.app.deeplink.model.Deeplink
import com.cydanix.discussions.categories.CategoryManager
import com.cydanix.discussions.data.ThreadSortType
import app.moderation.PrivacySettingsProvider
import javax.inject.Inject

class DeeplinkAdditionalActionExecutor @Inject constructor(private val categoryManager: CategoryManager,
                                                           private val threadsSortTypeStorage: PrivacySettingsProvider) {

    fun execute(deeplink: Deeplink) {
        if (deeplink is Deeplink.DiscussionPostList) {
            // A null category list is emitted as an empty set, not skipped.
            categoryManager.changeSelectedCategoryIdsObserver(deeplink.siteId)
                .onNext(deeplink.categories?.toSet().orEmpty())
            // Without a sort type, the stored one for the site stays as it was.
            deeplink.sortType?.let { sortType: String ->
                threadsSortTypeStorage.saveSortType(ThreadSortType.fromValue(sortType), deeplink.siteId)
            }
        }
    }

}
