/*
 * Declares one call that opens a user's profile with tracking data and an optional avatar and
 * badge; userProfile defaults to false.
 */
package app.discussions.navigation

import android.content.Context
import com.cydanix.discussions.data.UserBadge
import app.discussions.tracking.TrackingBundle

interface ProfileNavigator {

    fun openUserProfile(currentActivity: Context, trackingBundle: TrackingBundle, userId: String, userName: String,
                        avatarUrl: String?, profileUrl: String, source: String, userBadge: UserBadge?,
                        userProfile: Boolean = false)
}
