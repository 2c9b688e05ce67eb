/*
 * Wires the home feed's object graph with Koin. Helpers outside the scope are factories, rebuilt
 * on every lookup, while everything under the HomeFeedFragment scope is built once per scope and
 * shared. The scoped HomeFeedViewModel is the hub: it takes its session and tracker from the
 * scoped TrackerHolder, and its click, removal, ad and footer streams feed ClickObservers and the
 * list delegates. The delegate list is registered under a name and handed to CategoryListAdapter,
 * so the adapter gets one fixed list for the scope's lifetime.
 */
package app.analytics5

import actions.CardActionHandler
import ads.AdsFeatureFlag
import analytics.FollowSource
import com.midelin.app.R
import app.feed.social.AdCardDelegate
import delegates.ContentInterruptDelegate
import app.feed.social.ErrorItemDelegate
import delegates.FeaturedCardsDelegate
import delegates.HeaderDelegate
import app.feed.social.LoadCardDelegate
import app.feed.social.NoImageTweetCardDelegate
import app.feed.social.OriginalCardDelegate
import delegates.QuoteCardDelegate
import app.feed.social.SocialCardDelegate
import delegates.StatementCardDelegate
import delegates.TopicInterruptDelegate
import app.feed3.ClickObservers
import feed.HomeFeedFragment
import app.feed3.HomeFeedViewModel
import feed.InterruptStateStore
import footer.FooterDelegate
import impressions.ImpressionTracker
import interests.InterestFollowHelper
import io.reactivex.Observable
import layout.FeedLayoutConfig
import app.list.CategoryListAdapter
import app.list.DelegateAdapter
import list.ItemDelegate
import app.list.ListItem
import app.analytics5.MediaStateFactory
import network.AndroidConnectivityChecker
import app.network.ConnectivityChecker
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import removable.RemovableCardDelegate
import repository.HomeFeedRepository
import storage.RemovableCardRepository
import storage.RemovableCardStorage
import app.theme4.ThemeManager
import theme.ThemedCardStyle
import app.tracking.presentation.ExploreTrackingActions
import video.GalleryCardDelegate
import video.ImageCardDelegate
import video.VideoCardDelegate

val appModule = module {
    // These are factories, so each get() builds a fresh instance with its own state; consumers
    // never share one.
    factory { MediaStateFactory() }
    factory { InterruptStateStore() }
    factory { HomeFeedRepository(get()) }
    factory { InterestFollowHelper() }
    // The dependency is matched by the qualifier REMOVABLE rather than by type alone, so only a
    // definition registered under that exact name satisfies it.
    factory { RemovableCardStorage(get(named("REMOVABLE"))) }
    factory { RemovableCardRepository(get(), get()) }
    factory { CardActionHandler(get(), get()) }

    // Definitions below live as long as a HomeFeedFragment scope, so everything resolved within
    // one scope shares the same view model, tracker holder and delegate list.
    scope<HomeFeedFragment> {
        scoped<ThemedCardStyle.Config> { ThemedCardStyle.Config.Default }
        // One holder per scope, created with null. The view model's session and tracker and the
        // getFeedSession callbacks all read from this same instance.
        scoped { TrackerHolder(null) }
        scoped { ImpressionTracker(get()) }
        scoped {
            // The first and last arguments come from the TrackerHolder's session and tracker
            // properties; the nine plain get() calls are resolved by parameter type.
            HomeFeedViewModel(
                get<TrackerHolder>().session,
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get<TrackerHolder>().tracker
            )
        }
        scoped {
            FeedLayoutConfig(
                androidContext().resources.getDimensionPixelSize(R.dimen.feed_spacing),
                androidContext().getString(R.string.interrupt_tag),
                androidContext().getString(R.string.followed_interests_tag)
            )
        }
        // Each call resolves the same scoped view model, so all three streams come from one
        // instance.
        scoped {
            ClickObservers(
                getHomeFeedRepository().cardClicks(),
                getHomeFeedRepository().cardLongClicks(),
                getHomeFeedRepository().cardRemovals()
            )
        }
        // Bound to the interface type, so get<ConnectivityChecker>() in this scope returns the
        // Android implementation.
        scoped<ConnectivityChecker> { AndroidConnectivityChecker(androidContext()) }
        scoped<List<ItemDelegate<out ListItem>>>(named("ADAPTER_FOR_FEED")) {
            // Read once, when the list is first built. Because the list is scoped, a later flag
            // change only shows up in a new scope.
            val adsEnabled = get<AdsFeatureFlag>().isEnabled()
            // The base list holds 15 delegates in this order. Inputs given Observable.never() emit
            // nothing and never complete. The interrupt lambdas call getFeedSession() each time
            // they run, so the tracker is looked up at call time.
            val delegates = listOf<ItemDelegate<out ListItem>>(
                HeaderDelegate(getHomeFeedRepository().headerClicks()),
                ErrorItemDelegate(getHomeFeedRepository().retryClicks()),
                LoadCardDelegate(get()),
                SocialCardDelegate(get(), get(), get(), get(), get(), get()),
                OriginalCardDelegate(get(), get(), get(), get(), get(), get()),
                NoImageTweetCardDelegate(get(), get(), get(), get(), get(), get()),
                StatementCardDelegate(get(), get(), get(), get(), get(), get()),
                QuoteCardDelegate(get(), get(), get(), get()),
                FeaturedCardsDelegate(getHomeFeedRepository().cardClicks(), get()),
                ContentInterruptDelegate(
                    get(),
                    get(),
                    get(),
                    get(),
                    "home-content-interrupt",
                    get(),
                    get(),
                    get()
                ) { position -> getFeedSession().onContentInterruptShown(position) },
                TopicInterruptDelegate(
                    get(),
                    getHomeFeedRepository().interestClicks(),
                    Observable.never(),
                    get(),
                    get(),
                    get(),
                    "home-topic-interrupt",
                    get(),
                    get(),
                    get(),
                    get(),
                    { interest, followed ->
                        getFeedSession().trackInterestFollow(interest, followed, FollowSource.TOPIC_INTERRUPT)
                    },
                    { position -> getFeedSession().onTopicInterruptShown(position) }
                ),
                RemovableCardDelegate(
                    getHomeFeedRepository().cardClicks(),
                    getHomeFeedRepository().mediaPlayback().states(),
                    get<ThemeManager>().theme(),
                    get()
                ),
                VideoCardDelegate(get(), get(), get(), get(), Observable.never(), null, false, get()),
                ImageCardDelegate(get(), get(), get(), get(), Observable.never(), null, false, get()),
                GalleryCardDelegate(get(), get(), get(), get(), Observable.never(), null, false, get())
            )
            // The ad card delegate is only added when the flag is on; the footer always comes last.
            val extraDelegates: List<ItemDelegate<out ListItem>> = if (adsEnabled) {
                // With ads on, the list holds 15 + 2 = 17 delegates, with the ad delegate just
                // before the footer. The ad delegate uses the same retryClicks stream as
                // ErrorItemDelegate.
                listOf(
                    AdCardDelegate(
                        getHomeFeedRepository().adEvents(),
                        getHomeFeedRepository().retryClicks(),
                        getHomeFeedRepository().adUnitIds(),
                        get(),
                        get(),
                        get(),
                        get(),
                        get(),
                        get(),
                        get(),
                        get()
                    ),
                    FooterDelegate(getHomeFeedRepository().footerClicks())
                )
            } else {
                // With ads off, the list holds 15 + 1 = 16 delegates, still ending with the
                // footer.
                listOf(FooterDelegate(getHomeFeedRepository().footerClicks()))
            }
            // List plus builds a new list that keeps the base order and appends the extra
            // delegates after it.
            delegates + extraDelegates
        }
        // Looks the list up by the same qualifier it was registered under. An unqualified lookup
        // would not match this named List binding.
        scoped { CategoryListAdapter(get(named("ADAPTER_FOR_FEED"))) }
    }
}

/**
 * Resolves the scope's TrackerHolder and returns its tracker as ExploreTrackingActions. Because
 * delegate callbacks call this, they read the tracker each time they fire.
 */
private fun Scope.getFeedSession(): ExploreTrackingActions =
    get<TrackerHolder>().tracker

/**
 * Returns the scoped HomeFeedViewModel, so every stream taken through this helper comes from that
 * one instance per scope.
 */
private fun Scope.getHomeFeedRepository(): HomeFeedViewModel =
    get()
