package discussions.di

import app.discussions.creation.PostEditorPresenter
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.post.creation.PostCreationActivity
import app.discussions2.DraftContentConverter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.koin.dsl.module
import app.discussions.post2.PostActionRepository
import app.discussions.post2.PostImageUploader
import app.discussions.post2.PostPermissionChecker
import app.discussions.post2.PostRequestFactory
import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModel

val discussionModule = module {
    // Parameters are destructured by position, so callers pass parametersOf(wallInfo, thread,
    // replyId) in that order; thread and replyId may be null.
    viewModel { (wallInfo: DiscussionData, thread: Thread?, replyId: Long?) ->
        PostCreationViewModel(wallInfo, thread, replyId)
    }
    scope<PostCreationActivity> {
        // One instance per PostCreationActivity scope, shared by every definition below through
        // state().
        scoped { DiscussionState() }

        scoped { PostPermissionChecker(get(), get()) }

        scoped { PostImageUploader(get(), get { parametersOf(state().discussionData.threadId) }) }

        scoped {
            PostActionRepository(
                get { parametersOf(state().discussionData) },
                get(),
                get(),
                get(),
                get(),
                get(),
                get { parametersOf(state().discussionData) }
            )
        }

        scoped { PostRequestFactory(state().discussionData, get(), get(), get(), get()) }

        scoped { DraftContentConverter(get(), get()) }

        scoped {
            // Scoped, so the state fields are read once, when the presenter is first resolved;
            // later changes to the state do not reach it.
            val discussionState = state()
            PostEditorPresenter(
                discussionState.funnel,
                discussionState.trackingContext,
                get(),
                get(),
                discussionState.viewModel,
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                discussionState.articleTag
            )
        }
    }
}

// State shared by all definitions of the post creation scope
private fun Scope.state() = get<DiscussionState>()
