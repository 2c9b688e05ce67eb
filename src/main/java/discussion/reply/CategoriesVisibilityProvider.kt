/*
 * Streams category visibility for a site by mapping each list the category manager emits.
 */
package discussion.reply

import app.category2.CategoryManager
import io.reactivex.rxjava3.core.Observable

class CategoriesVisibilityProvider(private val categoryManager: CategoryManager) {
    fun observeVisibility(siteId: String): Observable<CategoriesVisibility> {
        return categoryManager.observeCategories(siteId)
            .map {
                // A fresh mapper per emission holds only siteId.
                CategoriesVisibilityMapper(siteId)(it)
            }
    }
}
