/*
 * Koin module for the feed fragment's scope: a TrackerHolder, the HomeFeedViewModel built from it,
 * item spacing, theme helpers and a CategoryListAdapter. The adapter's row delegates are wired to
 * the view model's streams. Every definition is scoped, so within one fragment scope the adapter
 * and anyone else who asks share the same view model.
 */
package app.feed3

import app.analytics4.CardEvents.CardScreenType
import app.analytics4.FandomDiscoveryTracker
import app.analytics5.TrackerHolder
import app.feed.card.FactoidCardAdapter
import app.feed.card.QuoteCardAdapter
import app.feed.card.StatementCardAdapter
import app.feed.social.EmptyStateDelegate
import app.feed.social.AdCardDelegate
import app.feed.social.ErrorItemDelegate
import app.feed.social.FeaturedCardsAdapter
import app.feed.social.FollowedInterestsDelegate
import app.feed.social.LoadCardDelegate
import app.feed.social.NoImageTweetCardDelegate
import app.feed.social.OriginalCardDelegate
import app.feed.social.OriginalCardDelegate2
import app.feed.social.SocialCardAdapter
import app.feed.social.SocialCardDelegate
import app.feed.social.TrendingInterestsDelegate
import app.interrupt2.InterruptItemDelegate
import app.topic.UnfollowDialogFactory
import ui.sizing.HomeSizeProvider
import app.feed5.InterestChangeStore
import app.interests3.InterestLookup
import app.lifecycle.LifecycleStateRelay
import app.list.CategoryListAdapter
import app.theme.ThemeStyler
import app.theme4.ThemeManager
import com.midelin.app.R
import com.midelin.app.feed.ui.FeedItemSpacing
import io.reactivex.Observable
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.dsl.module

/** The feed tab's scope: its view model, the tracker holder the fragment fills, and the card renderers. */
val feedModule = module {
    scope<FeedFragment> {
        scoped { TrackerHolder(null) }
        // Built once the fragment has put its payload and tracker in the holder.
        scoped {
            // payload and tracker are read once, when the view model is first resolved; changing
            // the holder afterwards does not reach this view model. LifecycleStateRelay,
            // InterestLookup, InterestChangeStore and FandomDiscoveryTracker are created new here
            // rather than taken from the scope.
            HomeFeedViewModel(
                get<TrackerHolder>().payload, get(), get(), get(), get(), LifecycleStateRelay(), InterestLookup(get()),
                InterestChangeStore(get()), FandomDiscoveryTracker(get()), get(), get<TrackerHolder>().tracker
            )
        }
        scoped {
            val context = androidContext()
            // Spacing in pixels from a dimen resource, plus two tag strings from resources.
            FeedItemSpacing(context.resources.getDimensionPixelSize(R.dimen.feed_spacing),
                context.getString(R.string.interrupt_tag), context.getString(R.string.followed_interests_tag))
        }
        scoped { ThemeStyler(get()) }
        scoped { ThemeManager(get(), get()) }
        // feedDelegates resolves the view model, so resolving the adapter also builds the view
        // model.
        scoped { CategoryListAdapter(feedDelegates()) }
    }
}

/**
 * CategoryListAdapter sorts these delegates by priority with a stable sort, so the order here only
 * decides between delegates of equal priority.
 */
private fun Scope.feedDelegates() = feedViewModel().let { model ->
    val clicks = ClickObservers(model.getFeedClickStream(), model.getTopicStream(), model.getUrlObserver())
    // Passed to each card delegate that takes a screen type.
    val main = CardScreenType.MainScreenType
    listOf(
        EmptyStateDelegate(null),
        LoadCardDelegate(get()),
        ErrorItemDelegate(model.getInitLoadStream()),
        OriginalCardDelegate(clicks, get(), get(), get(), main, get()),
        OriginalCardDelegate2(clicks, get(), get(), get(), main, get()),
        SocialCardDelegate(clicks, get(), get(), get(), main, get()),
        SocialCardAdapter(clicks, get(), get(), get(), main, get()),
        NoImageTweetCardDelegate(clicks, get(), get(), main),
        FactoidCardAdapter(clicks, get(), get(), get(), screenType = main),
        QuoteCardAdapter(clicks, get(), get(), get(), Observable.never(), null, false, main),
        StatementCardAdapter(clicks, get(), get(), get(), screenType = main),
        AdCardDelegate(model.getFeedClickStream(), get()),
        FeaturedCardsAdapter(clicks, get(), get(), get(), "home-content-interrupt", ClickInfoMapper(), main, get()) {},
        InterruptItemDelegate(model.getMarkLanguageObserver()),
        TrendingInterestsDelegate(get(), model.getTopicsStream(), Observable.never(), UnfollowDialogFactory(), get(), get(),
            "home-topic-interrupt", HomeSizeProvider(androidContext()), get(), get(), get(), { _, _ -> }, {}),
        FollowedInterestsDelegate(model.getFandomTrackingStream(), model.getEditObserver(), model.getProfileObserver(), get(), get(),
            get(), get(), get(), get(), get(), get()),
    )
}

private fun Scope.feedViewModel(): HomeFeedViewModel = get()
