package app.moderation

import com.cydanix.discussions.user.LoginIntentProvider
import com.cydanix.discussions.user.UserStateAdapter
import social.api.DiscussionApi

/**
 * Holds what discussion voting needs for the current user: the user state, the way to the login
 * screen, and the discussion API (null while signed out). The Application binds it on every
 * sign-in state change.
 */
class ComponentBinder private constructor() {
    var userStateAdapter: UserStateAdapter? = null
        private set
    var loginNavigator: LoginIntentProvider? = null
        private set
    var discussionApi: DiscussionApi? = null
        private set

    fun bind(userStateAdapter: UserStateAdapter, loginNavigator: LoginIntentProvider, discussionApi: DiscussionApi?) {
        this.userStateAdapter = userStateAdapter
        this.loginNavigator = loginNavigator
        this.discussionApi = discussionApi
    }

    companion object {
        private val instance = ComponentBinder()

        @JvmStatic
        fun get(): ComponentBinder = instance
    }
}
