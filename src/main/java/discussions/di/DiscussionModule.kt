/*
 * Wires the post creation feature into Koin: a view model factory built from three runtime
 * parameters, and a scope bound to PostCreationActivity whose definitions each live once per
 * activity scope and are built lazily on first request. Several definitions read fields of the
 * scoped DiscussionState at the moment they are first resolved, so the scope owner must fill those
 * fields before resolving them, and lateinit fields read too early throw.
 */
package discussions.di

import app.discussions.creation.PostEditorPresenter
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.post.creation.PostCreationActivity
import com.cydanix.discussions.data.mapper.JsonModelParser
import com.cydanix.discussions.data.mapper.LegacyContentConverter
import com.cydanix.discussions.domain.ImageCreator
import com.cydanix.discussions.utils.ImageResizer
import com.midelin.app.image.LocalImageResizer
import org.koin.android.ext.koin.androidContext
import com.cydanix.discussions.domain.PermissionVerifier
import com.cydanix.discussions.domain.ReplyCreator
import com.cydanix.discussions.domain.ReplyRequestProvider
import com.cydanix.discussions.domain.ReplyResultHandler
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.scope.Scope
import org.koin.dsl.module
import app.network.ConnectivityChecker
import app.discussions.requests.OpenGraphRepository
import app.discussions.requests.PostValidator
import app.discussions.requests.UserSearchRepository
import app.discussions.util.HtmlEscaper
import com.cydanix.discussions.utils.StringsProvider
import com.midelin.app.di.FandomStringsProvider
import com.cydanix.discussions.api.DiscussionNetworkStateProvider
import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModel

val discussionModule = module {
    // Parameters are destructured by position, so callers must pass the data, thread and reply id
    // in this order.
    viewModel { (wallInfo: DiscussionData, thread: Thread?, replyId: Long?) ->
        PostCreationViewModel(wallInfo, thread, replyId)
    }
    scope<PostCreationActivity> {
        // Shared per scope, so every definition reading state() sees the same object the activity
        // fills.
        scoped { DiscussionState() }

        scoped { PermissionVerifier(get(), get()) }

        scoped { ImageCreator(get(), get()) }

        scoped<ImageResizer> { LocalImageResizer(androidContext(), get()) }

        // The discussion data reference is captured when the handler is first built, so
        // reassigning the state field later does not reach it.
        scoped { ReplyResultHandler(state().discussionData, get(), get(), get(), get()) }

        scoped { ReplyCreator(get(), get(), get(), get(), get(), get()) }

        scoped { ReplyRequestProvider(state().discussionData, get(), get(), get()) }

        scoped { LegacyContentConverter(get(), get()) }

        scoped { JsonModelParser(get()) }

        scoped { OpenGraphRepository(get(), get()) }

        scoped { UserSearchRepository(get(), get()) }

        scoped<StringsProvider> { FandomStringsProvider(androidContext()) }

        scoped { PostValidator(get()) }

        scoped { HtmlEscaper() }

        scoped<DiscussionNetworkStateProvider> {
            object : DiscussionNetworkStateProvider() {
                /**
                 * The checker is looked up when the method runs, not when the provider is built.
                 */
                override fun isNetworkConnected() = get<ConnectivityChecker>().isOnline()
            }
        }

        scoped {
            // Needs funnel, trackingContext and viewModel set beforehand, while articleTag may
            // still be null.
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
