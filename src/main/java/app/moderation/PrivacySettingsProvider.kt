package app.moderation

import android.content.Context
import com.cydanix.discussions.data.ThreadSortType

/**
 * Keeps the sort order of each community's thread list, by site id, in SharedPreferences. A site
 * with nothing stored sorts HOT.
 */
class PrivacySettingsProvider(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun getSortType(siteId: String): ThreadSortType =
        ThreadSortType.fromValue(preferences.getString(key(siteId), ThreadSortType.HOT.value))

    fun saveSortType(sortType: ThreadSortType, siteId: String) {
        preferences.edit().putString(key(siteId), sortType.value).apply()
    }

    private fun key(siteId: String) = "threadsSortTypeForSiteId:$siteId"

    private companion object {
        const val PREFERENCES_NAME = "discussions_threads_sort_type"
    }
}
