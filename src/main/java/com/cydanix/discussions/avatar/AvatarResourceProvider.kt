/*
 * Maps each Badge to a drawable resource id. The class needs no constructor dependencies, so it
 * can be injected anywhere.
 */
package com.cydanix.discussions.avatar

import com.cydanix.discussions.R
import com.cydanix.discussions.data.Badge
import com.cydanix.discussions.data.Badge.*
import javax.inject.Inject

class AvatarResourceProvider @Inject constructor() {

    /**
     * The when has no else branch, so adding a Badge value stops compilation until a drawable is
     * mapped here.
     */
    fun getAvatarResource(badge: Badge) = when (badge) {
        STAFF -> R.drawable.badge_fandom_staff_14_x_14
        HELPER -> R.drawable.badge_helper_14_x_14
        ADMIN -> R.drawable.badge_admin_14_x_14
        DISCUSSIONS_MODERATOR -> R.drawable.badge_discussion_moderator_14_x_14
        VSTF -> R.drawable.badge_vstf_14_x_14
        GLOBAL_MODERATOR -> R.drawable.badge_global_discussion_moderator_14_x_14
    }
}
