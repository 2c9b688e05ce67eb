/*
 * Koin definitions that build each interest fragment's objects inside that fragment's own scope,
 * plus unscoped helpers created anew on every request. In the carousel and grid scopes, a holder
 * object passes a controller into the repository or presenter. The adapter in the same scope then
 * wraps that single shared instance. The holder's controller must be set before the repository or
 * presenter is first resolved.
 */
package app.interests.controller

import app.interest2.FeaturedInterestDelegate
import app.interest2.InterestDelegate
import app.interests.presentation.InterestEditFragment
import app.interests.presentation.InterestsScreenSource
import app.interests.presentation.InterestsPresenter
import app.interests.ui.InterestCarouselFragment
import app.interests.ui.InterestGridFragment
import app.interests.ui.InterestListPresenter
import app.interests.ui.InterestListRepository
import app.interests5.VerticalInterestGrouper
import app.interests5.VerticalsProvider
import app.list.CategoryListAdapter
import app.list.GenericItemAdapter
import app.verticals.ListFallbacks
import appsupport.CommunityAppsRepository
import appsupport.InstalledAppHelper
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

object AppModule {

    @JvmStatic
    val module = module {
        scope<InterestEditFragment> {
            // Built once per edit-fragment scope; its five constructor arguments are resolved from
            // the graph by type.
            scoped { InterestsPresenter(get(), get(), get(), get(), get()) }
        }
        scope<InterestCarouselFragment> {
            scoped { InterestControllerHolder() }
            // The lateinit controller is read when this is first resolved, so assigning it later
            // throws UninitializedPropertyAccessException.
            scoped { InterestListRepository(get<InterestControllerHolder>().interestController, get(), get()) }
            scoped {
                // Resolves the scoped repository, so the featured delegate and the fragment share
                // one instance.
                val listRepository = get<InterestListRepository>()
                CategoryListAdapter(
                    listOf(
                        FeaturedInterestDelegate(listRepository.observeRefresh(), listRepository, get())
                    ))
            }
        }

        scope<InterestGridFragment> {
            scoped { InterestControllerHolder2() }
            // Same ordering rule as the carousel scope: InterestControllerHolder2's controller
            // must be assigned before this presenter is first requested.
            scoped { InterestListPresenter(get<InterestControllerHolder2>().interestController, get(), get()) }
            scoped {
                val listPresenter = get<InterestListPresenter>()
                CategoryListAdapter(
                    listOf(
                        InterestDelegate(listPresenter, get(), InterestsScreenSource),
                        GenericItemAdapter(get()),
                    )
                )
            }
        }
        // Factories create a fresh instance on each get rather than one per scope.
        factory {
            InstalledAppHelper(androidContext())
        }
        factory {
            CommunityAppsRepository(get<InstalledAppHelper>(), get())
        }
        factory {
            VerticalInterestGrouper()
        }
        factory {
            // androidApplication() only resolves when Koin was started with an Android context.
            VerticalsProvider(androidApplication(), get(), get())
        }
        factory {
            ListFallbacks()
        }
    }

}
