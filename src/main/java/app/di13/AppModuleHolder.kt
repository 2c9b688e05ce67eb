package app.di13

import android.content.Context
import app.di20.ServiceProvider
import app.discussions.util.QuizUrlBuilder
import app.fandom.selectedinterest.InterestTabPresenter
import app.fandom.selectedinterest.SelectedFandomFragment
import app.home.pager.TabTitleHelper
import app.interests.tracking.InterestFollowTracking
import app.interests8.InterestCleanupUseCase
import app.interests8.InterestDetailsLoader
import app.interests8.InterestDetailsMapper
import app.interests8.InterestThemeRepository
import app.theme.ThemeStyler
import app.theme4.ThemeFactory
import com.cydanix.discussions.notification.DiscussionNotificationCounterHandler
import com.midelin.app.discussion.notification.domain.FandomNotificationCounterHandler
import com.midelin.app.discussion.notification.domain.NotificationCounterLoader
import com.midelin.app.interest.InterestActivity
import fandom.home.viewmodel.FabEventViewModel
import fandom.home.viewmodel.SelectedFandomViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL
import org.koin.dsl.module

/**
 * The selected interest's definitions, the same for the interest activity's scope and the selected fandom fragment's.
 */
private fun ScopeDSL.selectedInterest() {
    scoped { InterestDetailsLoader(get(), get()) }
    scoped { InterestDetailsMapper(get()) }
    // The app's default theme, for an interest that has none of its own.
    scoped { ThemeFactory.createDefaultTheme(get<Context>()) }
    scoped { InterestThemeRepository(get(), get()) }
    scoped { ThemeStyler(defaultTheme = get()) }
    scoped { InterestCleanupUseCase(get(), get()) }
    scoped { PayloadHolder() }
    // Scoped, so the first lookup in a scope builds the presenter, and trackers passed on later lookups there are
    // ignored. Its payload comes from this scope's own holder, set by the fragment before the lookup.
    scoped { (tracking: InterestFollowTracking) ->
        InterestTabPresenter(
            get<PayloadHolder>().payload,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            tracking
        )
    }
}

/**
 * Koin module definition for selected interest.
 */
val appModule = module {
    scope<InterestActivity> { selectedInterest() }
    scope<SelectedFandomFragment> {
        selectedInterest()
        // params.get() takes the first parameter passed at resolution, so resolving without one fails.
        viewModel { params -> SelectedFandomViewModel(get(), get(), get(), params.get()) }
        // The page's post/poll/quiz button state, shared through the activity with the page's tabs.
        viewModel { FabEventViewModel(get()) }
    }
    // One counter for every screen, so each reads and updates the same notification count.
    single<DiscussionNotificationCounterHandler> { FandomNotificationCounterHandler(NotificationCounterLoader(get<ServiceProvider>())) }
    factory { QuizUrlBuilder() }
    // androidContext() fails unless Koin was started with an Android context.
    factory { TabTitleHelper(get(), androidContext().resources) }
}
