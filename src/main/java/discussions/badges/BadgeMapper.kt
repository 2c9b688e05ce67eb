/*
 * Maps each user badge kind to the drawable resource id of its 14 by 14 icon.
 */
package discussions.badges

import com.cydanix.discussions.data.UserBadge
import com.midelin.app.R.drawable as DrawableIds

class BadgeMapper {

    fun getBadgeIconRes(badge: UserBadge): Int {
        // With no else branch, every UserBadge value needs its own case here or this when stops
        // compiling.
        return when (badge) {
            UserBadge.STAFF -> DrawableIds.badge_fandom_staff_14_x_14
            UserBadge.HELPER -> DrawableIds.badge_helper_14_x_14
            UserBadge.ADMIN -> DrawableIds.badge_admin_14_x_14
            UserBadge.DISCUSSIONS_MODERATOR -> DrawableIds.badge_discussion_moderator_14_x_14
            UserBadge.VSTF -> DrawableIds.badge_vstf_14_x_14
            UserBadge.GLOBAL_MODERATOR -> DrawableIds.badge_global_discussion_moderator_14_x_14
        }
    }
}
