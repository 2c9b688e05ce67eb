/*
 * Turns a site's category list, with per-category selection flags, into a CategoriesVisibility
 * stream. Each emission of the category manager's observable is mapped again, so the result
 * follows later selection changes.
 */
package com.cydanix.discussions.post.reply

import com.cydanix.discussions.categories.CategoryManager
import io.reactivex.Observable
import javax.inject.Inject

class PostCategoriesVisibilityUseCase @Inject constructor(
    private val categoryManager: CategoryManager
) {
    fun getCategoriesVisibility(siteId: String): Observable<CategoriesVisibility> =
        categoryManager.categoryListWithSelectionObservable(siteId)
            .map { categoryList ->
                when {
                    // With no categories the picker is hidden and nothing is preselected.
                    categoryList.isEmpty() -> CategoriesVisibility(false)
                    // A single category needs no choice, so it is hidden but still preselected.
                    categoryList.size == 1 -> CategoriesVisibility(false, categoryList[0].category)
                    else -> {

                        val selected = categoryList.filter { categoryWithSelection ->
                            categoryWithSelection.isSelected
                        }

                        // Exactly one selected entry wins; zero or several selected fall through
                        // to the site default.
                        if (selected.size == 1) {
                            CategoriesVisibility(true, selected[0].category)
                        } else {
                            // Fall back to the site's own category, or the first one if it is missing
                            val selectedSiteCategory = categoryList.find { categoryWithSelection ->
                                categoryWithSelection.category.id == siteId
                            }?.category
                                ?: categoryList.first().category

                            // Example: three categories, none selected, one whose id equals
                            // siteId: that one is used.
                            CategoriesVisibility(true, selectedSiteCategory)
                        }
                    }
                }
            }
}
