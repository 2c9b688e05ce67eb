/*
 * Navigation callbacks that the category presenter invokes on the screen for articles,
 * subcategories and search.
 */
package com.midelin.app.wiki.category

import com.midelin.app.wiki.Configuration
import com.midelin.app.wiki.article.ArticleData
import com.midelin.app.wiki.category.data.CategoryPayload

interface WikiCategoryView {
    fun openArticle(articleData: ArticleData)
    fun openCategory(payload: CategoryPayload)
    fun openSearch(configuration: Configuration)
}
