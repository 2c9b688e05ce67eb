package app.tagsearch

import app.list.ListItem
import com.cydanix.discussions.data.tag.ArticleTag

/**
 * These are the callbacks the presenter uses to render items, return a chosen tag and toggle the
 * clear button.
 */
interface TagSearchView {

    fun showItems(items: List<ListItem>)

    fun onTagSelected(tag: ArticleTag)

    fun setClearButtonVisible(visible: Boolean)
}
