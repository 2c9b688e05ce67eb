package discussions.badges

import com.cydanix.discussions.data.UserBadge
import res.DrawableIds

class BadgeMapper {

    fun getBadgeIconRes(badge: UserBadge): Int {
        // No else branch, so a new UserBadge constant won't compile until it gets an icon.
        return when (badge) {
            UserBadge.STAFF -> DrawableIds.STAFF
            UserBadge.HELPER -> DrawableIds.HELPER
            UserBadge.ADMIN -> DrawableIds.ADMIN
            UserBadge.DISCUSSIONS_MODERATOR -> DrawableIds.DISCUSSIONS_MODERATOR
            UserBadge.VSTF -> DrawableIds.VSTF
            UserBadge.GLOBAL_MODERATOR -> DrawableIds.GLOBAL_MODERATOR
        }
    }
}
