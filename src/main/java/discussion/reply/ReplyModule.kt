package discussion.reply

import app.moderation.ModerationObserver
import app.moderation.ReplyActionHandler
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.mapper.LegacyContentConverter
import com.cydanix.discussions.domain.ActionType
import com.cydanix.discussions.domain.ImageCreator
import com.cydanix.discussions.domain.PermissionVerifier
import com.cydanix.discussions.domain.ReplyCreator
import com.cydanix.discussions.domain.ReplyRequestProvider
import com.cydanix.discussions.domain.ReplyResultHandler
import com.cydanix.discussions.post.reply.ReplyActivity
import editor.ReplyActionListener
import discussions.follow.FollowService
import discussions.follow.ThreadFollowManager
import org.koin.core.scope.Scope
import org.koin.dsl.module
import app.network.ConnectivityChecker
import com.cydanix.discussions.api.DiscussionNetworkStateProvider

val replyModule = module {
    scope<ReplyActivity> {
        // One state per activity scope; every binding below reads the discussion data and post from
        // it.
        scoped { DiscussionScreenState() }
        scoped {
            ReplyPresenter(
                discussionData = discussionData,
                post = post,
                replyCreator = get(),
                followManager = get(),
                schedulerProvider = get(),
                legacyContentConverter = get()
            )
        }
        scoped { LegacyContentConverter(get(), get()) }
        // Follows are sent for threads of the reply's community.
        scoped { FollowService(discussionData.siteId, "discussion-thread", get(), get()) }
        scoped { ThreadFollowManager(get(), ModerationObserver.getInstance()) }
        scoped { PermissionVerifier(get(), get()) }
        scoped { ImageCreator(get(), get()) }
        // Images picked for a reply are shrunk before upload, as the app's local resizer does.
        scoped<com.cydanix.discussions.utils.ImageResizer> { com.midelin.app.image.LocalImageResizer(get(), get()) }
        scoped { ReplyRequestProvider(discussionData, get(), get(), get()) }
        scoped { ReplyResultHandler(discussionData, get(), get(), get(), get()) }
        scoped { ReplyCreator(get(), get(), get(), get(), get(), get()) }
        scoped { com.cydanix.discussions.data.mapper.JsonModelParser(get()) }
        // Connectivity is asked on every call.
        scoped<DiscussionNetworkStateProvider> {
            object : DiscussionNetworkStateProvider() {
                override fun isNetworkConnected() = get<ConnectivityChecker>().isOnline()
            }
        }
        // Editing an existing post switches the handler to the edit action.
        scoped<ReplyActionListener> { ReplyActionHandler(if (get<DiscussionScreenState>().post != null) ActionType.EDIT_REPLY else ActionType.ADD_REPLY, get<DiscussionScreenState>().trackingContext, discussionData.threadId) }
    }
}

/**
 * Resolves the scoped state on each access, so bindings see the same instance within one activity
 * scope.
 */
private val Scope.discussionData: DiscussionData
    get() = get<DiscussionScreenState>().discussionData

private val Scope.post: Post?
    get() = get<DiscussionScreenState>().post
