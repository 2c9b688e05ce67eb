/*
 * Declares the callbacks a screen offers for showing tag suggestions, sections, categories, counts
 * and warnings, and for closing it or opening a tag editor. It holds only signatures, so behaviour
 * comes from implementing classes.
 */
package app.postpreview

import com.cydanix.discussions.data.Category
import com.cydanix.discussions.data.tag.ArticleTag
import discussion.sections.Section

interface TagSuggestionsView {

    fun setCreationDate(creationDate: Long?)

    fun refresh()

    fun updateCounts(recentTags: Int, selectedTags: Int)

    fun showMessage(message: String)

    fun showItems(tags: List<Section>)

    fun showTags(tags: List<ArticleTag>)

    fun clearSelection()

    fun showTitle(title: String)

    fun close()

    fun showSuggestions(suggested: List<ArticleTag>)
    fun showCategories(categories: List<Category>, category: Category)
    fun showCount(count: Int)

    fun showWarning(title: String, warning: String)
    fun openTagEditor(hint: String, threadTitle: String, categoryList: List<String>)

    fun dismiss()
}
