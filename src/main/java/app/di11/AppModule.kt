package app.di11

import admob.AdRequestFactory
import app.analytics4.CardEvents
import app.feed3.ClickInfoMapper
import app.feed3.ClickObservers
import com.midelin.app.R
import com.midelin.app.feed.ui.FeedItemSpacing
import app.list.CategoryListAdapter
import app.feed2.FeedListMapper
import app.feed.card.FactoidCardAdapter
import app.feed.card.QuoteCardAdapter
import app.feed.card.StatementCardAdapter
import app.feed.social.AdCardDelegate
import app.feed.social.EmptyStateDelegate
import app.feed.social.ErrorItemDelegate
import app.feed.social.FeaturedCardsAdapter
import app.feed.social.LoadCardDelegate
import app.feed.social.NoImageTweetCardDelegate
import app.feed.social.OriginalCardDelegate
import app.feed.social.OriginalCardDelegate2
import app.feed.social.SocialCardAdapter
import app.feed.social.SocialCardDelegate
import app.feed.social.TrendingInterestsDelegate
import app.home.cards.FeaturedTopicsCardSource
import app.home.cards.FeedAdCardSource
import app.home.cards.InterestsCardSource
import app.interrupt2.InterruptItemDelegate
import app.interrupt.InterruptFeed
import app.language.interrupt.LanguageInterruptSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import app.di20.ServiceProvider
import app.feed5.InterestChangeStore
import app.theme4.ThemeManager
import app.topic.UnfollowDialogFactory
import ui.sizing.InterestDetailsSizeProvider
import ui.sizing.SizeProvider
import app.topic.tags.TopicTagConverter
import app.theme.ThemeStyler
import app.topic.TopicFeedStore
import app.topic.TopicFragment
import app.topic.TopicLoader
import app.topic.TopicFeedViewModel
import io.reactivex.Observable

/**
 * Every definition sits inside the scope keyed to TopicFragment, so each scope instance gets its
 * own copies, built lazily on first lookup and reused until that scope closes.
 */
val module: Module = module {

    scope(named<TopicFragment>()) {

        // Slug, theme and collapse state are read from this holder only when a dependent is first
        // built, and that dependent keeps the value it saw for the rest of the scope.
        scoped { TopicState() }

        scoped { InterestChangeStore(get()) }

        scoped { ThemeManager(get(), get()) }

        scoped { UnfollowDialogFactory() }

        scoped { ClickInfoMapper() }

        scoped { ThemeStyler(getTopicTheme()) }

        // With no explicit type, this definition is bound under whatever type topicAdLoader
        // returns, and the loader is tied to this topic's slug.
        scoped { get<AdRequestFactory>().topicAdLoader(getTopicSlug()) }

        scoped { TopicTagConverter(getTopicSlug(), get(), get(), get()) }

        // The second argument is looked up by its qualifier, so it must be defined under that name
        // in this scope or an outer module.
        scoped { FeedListMapper(get<TopicTagConverter>(), get(named("named_argument_of_feed_item_dto"))) }

        scoped {
            // The sources reach InterruptFeed in this list order; the featured-topics and
            // interests sources are the ones tied to this topic's slug.
            InterruptFeed(
                listOf(
                    FeedAdCardSource(4, get(), get(), get()),
                    FeaturedTopicsCardSource(6, get(), get(), getTopicSlug()),
                    // The trending interests, without the ones on this topic, for the topic's trending card below.
                    InterestsCardSource(10, get(), mutableListOf(getTopicSlug()), get(), get()),
                    LanguageInterruptSource(0, get(), get())
                )
            )
        }

        // Bound only as TopicLoader, so a lookup by TopicFeedStore type in this scope finds
        // nothing.
        scoped<TopicLoader> {
            // The feed service comes from ServiceProvider rather than from a direct binding of its
            // own.
            TopicFeedStore(get<ServiceProvider>().feedService, get(), get(), get(), get())
        }

        scoped {
            // The dimension and both strings are read from resources once, when the spacing is
            // first requested in this scope.
            FeedItemSpacing(
                androidContext().resources.getDimensionPixelSize(R.dimen.feed_spacing),
                androidContext().getString(R.string.interrupt_tag),
                androidContext().getString(R.string.followed_interests_tag)
            )
        }

        // Since TopicFeedViewModel is scoped, these subjects belong to the same instance the list
        // adapter below wires into.
        scoped {
            val viewModel = get<TopicFeedViewModel>()
            // These three streams come from the same view model that the list adapter's delegates
            // use, so events from either side reach one instance.
            ClickObservers(viewModel.getFeedClickSubject(), viewModel.getTopicSlugSubject(), viewModel.getTopicPageEvents())
        }

        scoped {
            // The topicLoader argument resolves to the TopicFeedStore bound above, because that
            // store is bound only under TopicLoader.
            TopicFeedViewModel(
                topicSlug = getTopicSlug(),
                schedulerProvider = get(),
                connectionManager = get(),
                topicLoader = get(),
                markLanguageUseCase = get(),
                slugToInterestMapper = get(),
                tracker = get()
            )
        }

        // FactoidCardAdapter and StatementCardAdapter receive this value through their screenType
        // arguments.
        scoped<CardEvents.CardScreenType> { CardEvents.CardScreenType.TopicScreenType }

        // The isCollapsed value is taken when the size provider is first requested, not each time
        // it is used.
        scoped<SizeProvider> { InterestDetailsSizeProvider(androidContext(), get<TopicState>().isCollapsed) }

        scoped {
            val viewModel = get<TopicFeedViewModel>()
            // The click, refresh, interest, empty-state and language streams come from the scoped
            // view model. TrendingInterestsDelegate and FeaturedCardsAdapter get lambdas that do
            // nothing. QuoteCardAdapter gets Observable.never(), which neither emits nor
            // completes.
            CategoryListAdapter(
                listOf(
                    EmptyStateDelegate(null),
                    LoadCardDelegate(get()),
                    ErrorItemDelegate(viewModel.getRefreshSubject()),
                    OriginalCardDelegate(get(), get(), get(), get(), get(), get()),
                    OriginalCardDelegate2(get(), get(), get(), get(), get(), get()),
                    SocialCardAdapter(get(), get(), get(), get(), get(), get()),
                    SocialCardDelegate(get(), get(), get(), get(), get(), get()),
                    NoImageTweetCardDelegate(get(), get(), get(), get()),
                    AdCardDelegate(viewModel.getFeedClickSubject(), get()),
                    TrendingInterestsDelegate(
                        get(),
                        viewModel.getInterestSubject(),
                        viewModel.getEmptyStateSubject(),
                        get(),
                        get(),
                        get(),
                        "topic-feed-topic-interrupt",
                        get(),
                        get(),
                        get(),
                        get(),
                        { _, _ -> },
                        {}
                    ),
                    FeaturedCardsAdapter(
                        get(),
                        get(),
                        get(),
                        get(),
                        "topic-content-interrupt",
                        get(),
                        get(),
                        get(),
                        {}
                    ),
                    FactoidCardAdapter(get(), get(), get(), get(), screenType = get()),
                    StatementCardAdapter(get(), get(), get(), get(), screenType = get()),
                    InterruptItemDelegate(viewModel.getMarkLanguageEvents()),
                    QuoteCardAdapter(
                        get(),
                        get(),
                        get(),
                        get(),
                        Observable.never(),
                        null,
                        false,
                        get()
                    )
                )
            )
        }
    }
}

/**
 * As a Scope extension, this finds the TopicState held by the calling scope, so it works only
 * inside a scope that defines TopicState, as this one does.
 */
private fun Scope.getTopicTheme() = get<TopicState>().theme

/**
 * Each definition that calls this reads the slug at its own creation, so all of them see whatever
 * value TopicState holds at that moment.
 */
private fun Scope.getTopicSlug() = get<TopicState>().topicSlug
