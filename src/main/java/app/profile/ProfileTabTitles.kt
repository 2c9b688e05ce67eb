/*
 * Resolves localized profile tab titles from string resources.
 */
package app.profile

import android.content.Context
import com.midelin.app.R

class ProfileTabTitles(private val context: Context) {

    /**
     * The current user's own profile gets the "your fandoms" wording.
     */
    fun getTabTitle(isCurrentUserProfile: Boolean): String =
        context.getString(if (isCurrentUserProfile) R.string.your_fandoms_tab else R.string.fandoms_tab)

    fun getRecentActivityTabTitle(): String {
        return context.getString(R.string.recent_activity_tab)
    }
}
