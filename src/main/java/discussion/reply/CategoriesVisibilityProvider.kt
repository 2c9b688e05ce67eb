package discussion.reply

import app.category2.CategoryManager
import zs.m_2

class CategoriesVisibilityProvider(private val categoryManager: CategoryManager) {
    fun observeVisibility(siteId: String): m_2<CategoriesVisibility> {
        return categoryManager.observeCategories(siteId)
            .k0 {
                // Each list given to this lambda is mapped using the site's id.
                CategoriesVisibilityMapper(siteId)(it)
            }
    }
}
