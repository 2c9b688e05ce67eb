/*
 * Resolves profile tab titles from string resources through the application context. The interests
 * title differs between the user's own profile and someone else's, while the activity title is
 * fixed.
 */
package com.midelin.app.profile

import android.content.Context
import com.midelin.app.R
import com.midelin.core.qualifier.ForApplication
import javax.inject.Inject

class ProfileTabTitleProvider @Inject constructor(
    @ForApplication private val context: Context
) {

    /**
     * The presenter passes the ownership decided at its latest load, so the title follows that
     * result.
     */
    fun interestsTitle(isCurrentUserProfile: Boolean): String {
        return if (isCurrentUserProfile) {
            context.getString(R.string.your_fandoms_tab)
        } else {
            context.getString(R.string.fandoms_tab)
        }
    }

    fun recentActivityTitle(): String = context.getString(R.string.recent_activity_tab)
}
