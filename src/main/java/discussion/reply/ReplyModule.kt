package discussion.reply

import app.discussions.post2.PostAction
import app.discussions.post2.PostActionRepository
import app.discussions.post2.PostImageUploader
import app.discussions.post2.PostPermissionChecker
import app.discussions.post2.PostRequestFactory
import app.discussions.post2.PostResultHandler
import app.discussions2.DraftContentConverter
import app.moderation.ReplyActionHandler
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.ThreadOrigin
import com.cydanix.discussions.post.reply.ReplyActivity
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.koin.dsl.module

val replyModule = module {
    scope<ReplyActivity> {
        // One state per activity scope; every binding below reads the thread origin and post from
        // it.
        scoped { DiscussionScreenState() }
        scoped {
            ReplyPresenter(
                discussionData = discussionData,
                post = post,
                replyCreator = get(),
                discussionSessionManager = get(),
                schedulerProvider = get(),
                legacyContentConverter = get()
            )
        }
        scoped {
            DraftContentConverter(
                get(),
                get()
            )
        }
        scoped { PostPermissionChecker(get(), get()) }
        // Both the uploader and the request factory resolve this dependency with the current
        // thread id as parameter.
        scoped { PostImageUploader(get(), get { parametersOf(discussionData.threadId) }) }
        scoped { PostActionRepository(PostRequestFactory(discussionData, get(), get { parametersOf(discussionData.threadId) }, get()), get(), get(), get(), get(), get(), get { parametersOf(discussionData) }) }
        scoped { PostResultHandler(discussionData, get(), get(), get(), get()) }
        // Editing an existing post switches the handler to the edit action.
        scoped<ReplyHandler> { ReplyActionHandler(if (get<DiscussionScreenState>().post != null) PostAction.EDIT_REPLY else PostAction.ADD_REPLY, get<DiscussionScreenState>().trackingContext, get<DiscussionScreenState>().discussionData.body) }
    }
}

/**
 * Resolves the scoped state on each access, so bindings see the same instance within one activity
 * scope.
 */
private val Scope.discussionData: ThreadOrigin
    get() = get<DiscussionScreenState>().discussionData

private val Scope.post: Post?
    get() = get<DiscussionScreenState>().post
