package discussion.category

import com.cydanix.discussions.data.ThreadSortType

/**
 * Sort type is read and changed per site id.
 */
interface FilterCallback {
    fun getSortType(siteId: String): ThreadSortType
    fun onFilterClicked()
    fun onSortTypeSelected(sortType: ThreadSortType, siteId: String)
}
