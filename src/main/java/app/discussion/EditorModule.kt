package app.discussion

import app.core.JavascriptBridge
import com.cydanix.discussions.domain.ImageCreator
import discussion.reply.CategoriesView
import org.koin.core.parameter.parametersOf

// Every definition below is scoped to the post editor fragment
val module = org.koin.dsl.module {
    scope<PostEditorFragment> {

        // Filled in by the fragment before the presenter is first resolved.
        scoped { PostEditorContext() }

        scoped<PostEditorParent> {
            val editorContext: PostEditorContext = get()
            // The editor type picks the host: a post creator gets PostEditorPresenter over the
            // view model, and a reply gets PostEditorDelegate over the parent. Because this when is
            // used as a value, every new PostEditorType needs its own branch here.
            when (editorContext.editorType) {
                PostEditorType.POST_CREATOR -> PostEditorPresenter(editorContext.viewModel)
                // If a reply's parent does not implement CategoriesView, the cast throws
                // ClassCastException when the host is first built.
                PostEditorType.REPLY -> PostEditorDelegate(editorContext.parent as CategoriesView)
            }
        }

        // Link previews, @mention suggestions and status texts the editor page asks for.
        scoped { app.discussions.requests.OpenGraphRepository(get(), get()) }
        scoped { app.discussions.requests.UserSearchRepository(get(), get()) }
        scoped<com.cydanix.discussions.utils.StringsProvider> { com.midelin.app.di.FandomStringsProvider(get()) }

        // The bridge hands the page's messages to the editor presenter.
        scoped { JavascriptBridge(get<PostEditorPresenter2>()) }

        scoped {
            // The API is parameterized with the domain of the current discussion data, so building
            // the uploader needs the context's discussion data to be set.
            ImageCreator(get(), get { parametersOf(get<PostEditorContext>().discussionData.discussionDomain) })
        }

        // The site id and the editor type both come from the same context. The host comes from the
        // definition above, whose branch follows that same editor type.
        scoped {
            val editorContext: PostEditorContext = get()
            PostEditorPresenter2(
                editorContext.discussionData.siteId,
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                editorContext.editorType,
                get(),
                get(),
                get(),
                get()
            )
        }
    }
}
