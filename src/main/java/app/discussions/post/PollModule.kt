package app.discussions.post

import app.list.CategoryListAdapter
import app.pairrow.AddMoreDelegate
import app.pairrow.AddTextOptionDelegate
import app.pairrow.ImagePairRowDelegate
import app.pairrow.PostInputDelegate
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val pollModule = module {

    // A factory binding, so each presenter built in a scope gets its own new PollViewModel.
    factory { PollViewModel() }
    factory { PollItemFactory() }

    // Scoped bindings exist once per ThreadPostFragment scope, so the adapter and delegates share
    // one presenter.
    scope<ThreadPostFragment> {
        scoped { PostPollHolder() }

        scoped { AnswerOptionsDialog() }

        // Presenter manages user interactions, holds data from state
        scoped {
            // The four get() calls resolve by parameter type: scheduler provider, duration
            // converter, PollViewModel, PollItemFactory.
            PollFormPresenter(get(), get(), get(), get(), get<PostPollHolder>().postPollViewModel)
        }

        // Every delegate reports its actions to the presenter of this scope
        scoped {
            val presenter: PollFormPresenter = get()

            CategoryListAdapter(
                listOf(
                    PostInputDelegate(
                        schedulerProvider = get(),
                        durationProvider = get(),
                        actionListener = presenter.createEventHandler(),
                        context = androidContext()
                    ),
                    AddTextOptionDelegate(
                        actionListener = presenter.createEventHandler()
                    ),
                    ImagePairRowDelegate(
                        get(), presenter.createEventHandler(), get()
                    ),
                    AddMoreDelegate(
                        actionListener = presenter.createEventHandler()
                    )
                )
            )
        }
    }
}
