/*
 * Koin module for drafts: it gives a new DraftService on each request, and one shared holder,
 * presenter and adapter inside a DraftsActivity scope. Outside that scope, a factory builds a
 * presenter from a DiscussionData passed as a parameter, and a named factory builds an adapter.
 */
package drafts.di

import app.discussions.drafts.DraftService
import app.discussions.drafts.DraftServiceImpl

import app.draft.DraftDelegate

import app.list.CategoryListAdapter

import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.draft.ui.DraftsActivity

import draftlist.DraftListPresenter

import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val draftsModuleDefinition = module {
    factory<DraftService> {
        DraftServiceImpl(
            androidContext(),
            get(),
            get()
        )
    }

    scope<DraftsActivity> {

        scoped {
            DiscussionDataHolder()
        }

        scoped {
            DraftListPresenter(
                get(),
                get(),
                get<DiscussionDataHolder>().discussionData
            )
        }

        scoped {
            CategoryListAdapter(
                listOf(
                    DraftDelegate(
                        get<DraftListPresenter>()
                    )
                )
            )
        }
    }

    factory { (discussionDetail: DiscussionData) ->
        DraftListPresenter(
            get(),
            get(),
            discussionDetail
        )
    }

    factory<CategoryListAdapter>(named<DraftsActivity>()) {
        CategoryListAdapter(
            get()
        )
    }
}
