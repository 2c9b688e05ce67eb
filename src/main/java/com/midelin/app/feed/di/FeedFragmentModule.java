/*
 * Wires the feed screen's objects for Dagger. It builds one FeedPresenter, a list Adapter made
 * from every contributed ViewHolderManager, and the theme, spacing and tracking helpers that those
 * managers need. Each @IntoSet method adds one card-type manager to the Set<ViewHolderManager>
 * that provideAdapter turns into the Adapter. Most managers get click, retry or close streams from
 * the FeedPresenter, so user actions in any card reach that one presenter, which this module
 * caches in a field. The theme comes from the context passed to the constructor, while spacing and
 * image sizing use the injected application context.
 */
package com.midelin.app.feed.di;

import android.content.Context;

import com.midelin.app.R;
import com.midelin.app.ad.DisplayedAdManager;
import com.midelin.app.feed.CardObservers;
import com.midelin.app.feed.FeedClickPositionMapper;
import com.midelin.app.feed.FeedPresenter;
import com.midelin.app.feed.adapter.CuratedCardItemManager;
import com.midelin.app.feed.adapter.EmptyStateItemManager;
import com.midelin.app.feed.adapter.ErrorCardItemManager;
import com.midelin.app.feed.adapter.FeaturedCardItemManager;
import com.midelin.app.feed.adapter.FeedAdCardItemManager;
import com.midelin.app.feed.adapter.FollowedInterestsItemManager;
import com.midelin.app.feed.adapter.InstagramCardItemManager;
import com.midelin.app.feed.adapter.LoadCardIndicatorItemManager;
import com.midelin.app.feed.adapter.OriginalCardItemManager;
import com.midelin.app.feed.adapter.TrendingInterestListItemManager;
import com.midelin.app.feed.adapter.TweetCardItemManager;
import com.midelin.app.feed.adapter.TweetNoImageCardItemManager;
import com.midelin.app.feed.adapter.additional.FactoidItemManager;
import com.midelin.app.feed.adapter.additional.QuoteItemManager;
import com.midelin.app.feed.adapter.additional.SingleStatementItemManager;
import com.midelin.app.feed.adapter.language.LanguageInterruptItemManager;
import com.midelin.app.feed.adapter.uap.UapDirectAdCardItemManager;
import com.midelin.app.feed.adapter.uap.UapImageAdCardItemManager;
import com.midelin.app.feed.adapter.uap.UapVastAdCardItemManager;
import com.midelin.app.feed.domain.MarkLanguageInterruptUseCase;
import com.midelin.app.feed.tracker.FirebaseFeedTracker;
import com.midelin.app.feed.ui.FeedItemSpacing;
import com.midelin.app.home.intent.HomeIntentHelper;
import com.midelin.app.home.intent.HomeIntentPayload;
import com.midelin.app.interests.SlugToInterestMapper;
import com.midelin.app.interests.data.InterestTheme;
import com.midelin.app.lifecycle.LifecycleManager;
import com.midelin.app.login.di.UserSessionManager;
import com.midelin.app.login.manager.LoginStateManager;
import com.midelin.app.management.ComponentTrending;
import com.midelin.app.management.domain.FollowInterestsUseCase;
import com.midelin.app.shared.ConnectionManager;
import com.midelin.app.shared.prefetch.FeedTrendingInterestImageSizer;
import com.midelin.app.shared.prefetch.TrendingInterestImageSizer;
import com.midelin.app.shared.ui.ThemeDecorator;
import com.midelin.app.theme.ThemeFactory;
import com.midelin.app.theme.ThemeManager;
import com.midelin.app.topic.UnfollowConfirmationDialogProvider;
import com.midelin.app.tracking.CardTracker;
import com.midelin.app.tracking.FeedTracker;
import com.midelin.app.tracking.Tracker;
import com.midelin.app.tracking.firebase.EventTrackingManager;
import com.midelin.app.tracking.presentation.FeedFandomEventTracker;
import com.midelin.app.vignette.Vignette;
import com.midelin.core.qualifier.ForApplication;
import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.commons.utils.DurationProvider;
import com.cydanix.discussions.post.ImageLoader;
import com.cydanix.discussions.user.UserStateAdapter;

import dagger.Provides;
import dagger.multibindings.IntoSet;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Set;

import kotlin.Unit;

@dagger.Module
public class FeedFragmentModule {

    /**
     * Fixed labels handed to two managers. HOME_TOPIC_INTERRUPT goes to the trending-interest list
     * manager and HOME_CONTENT_INTERRUPT goes to the featured card manager.
     */
    private static final String HOME_TOPIC_INTERRUPT = "home-topic-interrupt";
    private static final String HOME_CONTENT_INTERRUPT = "home-content-interrupt";

    private final Context context;
    private final HomeIntentPayload homeIntentPayload;
    /**
     * Lazily filled cache, so it is not final. provideFeedPresenter sets it on the first call and
     * returns it on every later call, so every manager built through this module instance shares
     * one presenter.
     */
    private FeedPresenter feedPresenter;
    /**
     * Every manager below that takes a screen type gets this same Main value.
     */
    private final CardTracker.ScreenType screenType = CardTracker.ScreenType.Main.INSTANCE;

    /**
     * Both values are held for the module's lifetime. The payload is read only when the presenter
     * is first built.
     */
    public FeedFragmentModule(Context context, HomeIntentPayload homeIntentPayload) {
        this.context = context;
        this.homeIntentPayload = homeIntentPayload;
    }

    /**
     * Wraps whichever InterestTheme the graph supplies; in this module that is the default theme
     * below. Unscoped, so each request gets a new decorator.
     */
    @Provides
    ThemeDecorator provideThemeDecorator(InterestTheme currentTheme) {
        return new ThemeDecorator(currentTheme);
    }

    @Provides
    InterestTheme provideDefaultInterestTheme() {
        return ThemeFactory.INSTANCE.getDefaultInterestTheme(context);
    }

    @Provides
    FeedPresenter provideFeedPresenter(UserSessionManager userSessionManager,
                                       SchedulerProvider schedulerProvider,
                                       ConnectionManager connectionManager,
                                       HomeIntentHelper homeIntentHelper,
                                       LifecycleManager lifecycleManager,
                                       SlugToInterestMapper slugToInterestMapper,
                                       MarkLanguageInterruptUseCase markLanguageUseCase,
                                       FeedTracker feedTracker,
                                       FeedFandomEventTracker feedFandomEventTracker,
                                       FirebaseFeedTracker firebaseFeedTracker) {
        // Turns the unscoped binding into one presenter per module instance. The first call builds
        // it from the arguments Dagger passes, and later calls ignore their arguments. Without
        // this check, CardObservers and each manager would each get a separate presenter, and
        // clicks would go to instances the fragment never sees.
        if (feedPresenter == null) {
            // The intent payload comes from the module field rather than from the graph, so it is
            // fixed when the module is constructed.
            feedPresenter = new FeedPresenter(
                homeIntentPayload,
                userSessionManager,
                schedulerProvider,
                connectionManager,
                homeIntentHelper,
                lifecycleManager,
                slugToInterestMapper,
                markLanguageUseCase,
                feedTracker,
                firebaseFeedTracker,
                feedFandomEventTracker
            );
        }
        return feedPresenter;
    }

    @Provides
    Adapter provideAdapter(Set<ViewHolderManager> viewHolderManagers) {
        // Copies the multibound set into a new ArrayList, so the adapter gets one manager per
        // @IntoSet method in this module, in the set's iteration order. A new card type needs
        // another @IntoSet provider here to be displayable.
        return new Adapter(new ArrayList<>(viewHolderManagers));
    }

    @Provides
    FeedItemSpacing provideFeedItemSpacing(@ForApplication Context context) {
        // The parameter hides the context field, so resources here come from the application
        // context. getDimensionPixelSize converts to whole pixels: for example, 8dp on a
        // 2.0-density screen gives a margin of 16.
        int margin = context.getResources().getDimensionPixelSize(R.dimen.feed_spacing);
        String interruptTag = context.getString(R.string.interrupt_tag);
        String followedInterestsTag = context.getString(R.string.followed_interests_tag);
        return new FeedItemSpacing(margin, interruptTag, followedInterestsTag);
    }

    @Provides
    CardObservers provideFeedCardObservers(FeedPresenter presenter) {
        // Bundles three presenter streams: item clicks, topic clicks and share URLs. Nine card
        // managers below take this bundle in place of the separate observers.
        return new CardObservers(
                presenter.itemClickObserver(),
                presenter.topicClickObserver(),
                presenter.shareUrlObserver()
        );
    }

    @IntoSet
    @Provides
    ViewHolderManager provideErrorCardManager(FeedPresenter presenter) {
        // Retry taps on the error card flow to the presenter.
        return new ErrorCardItemManager(presenter.retryClickObserver());
    }

    @IntoSet
    @Provides
    ViewHolderManager provideEmptyCardManager(FeedPresenter presenter) {
        // The empty-state card's discover action uses the same presenter stream as the
        // followed-interests manager's discover action.
        return new EmptyStateItemManager(presenter.discoverClickObserver());
    }

    @IntoSet
    @Provides
    ViewHolderManager provideLoadCardManager(ThemeDecorator themeDecorator) {
        // The loading indicator needs only the theme, not any presenter stream.
        return new LoadCardIndicatorItemManager(themeDecorator);
    }

    @IntoSet
    @Provides
    ViewHolderManager provideOriginalCardManager(CardObservers cardObservers,
                                                 ThemeManager themeManager,
                                                 Vignette vignette,
                                                 Tracker tracker,
                                                 ThemeDecorator themeDecorator) {
        return new OriginalCardItemManager(cardObservers, themeManager, vignette,
                tracker, screenType, themeDecorator);
    }

    @IntoSet
    @Provides
    ViewHolderManager provideCuratedCardManager(CardObservers cardObservers,
                                                ThemeManager thememManager,
                                                Vignette vignette,
                                                Tracker tracker,
                                                ThemeDecorator themeDecorator) {
        return new CuratedCardItemManager(cardObservers, thememManager, vignette,
                tracker, screenType, themeDecorator);
    }

    @IntoSet
    @Provides
    ViewHolderManager provideInstagramCardManager(CardObservers cardObservers,
                                                  ThemeManager themeManager,
                                                  Tracker tracker,
                                                  Vignette vignette,
                                                  ThemeDecorator themeDecorator) {
        return new InstagramCardItemManager(cardObservers, themeManager, tracker, vignette,
                screenType, themeDecorator);
    }

    @IntoSet
    @Provides
    ViewHolderManager provideTweetCardManager(CardObservers cardObservers,
                                              ThemeManager themeManager,
                                              Tracker tracker,
                                              Vignette vignette,
                                              ThemeDecorator themeDecorator) {
        return new TweetCardItemManager(cardObservers, themeManager, tracker, vignette,
                screenType, themeDecorator);
    }

    @IntoSet
    @Provides
    ViewHolderManager provideTweetNoImageCardManager(CardObservers cardObservers,
                                                     ThemeManager themeManager,
                                                     Tracker tracker) {
        // Unlike the image tweet manager, this one gets no Vignette or ThemeDecorator.
        return new TweetNoImageCardItemManager(cardObservers, themeManager, tracker, screenType);
    }

    @Provides
    @IntoSet
    ViewHolderManager provideAdCardManager(FeedPresenter presenter, Vignette vignette) {
        // Takes the presenter's item-click stream directly instead of CardObservers, so ad taps
        // share the item-click path but have no topic or share stream.
        return new FeedAdCardItemManager(presenter.itemClickObserver(), vignette);
    }

    @IntoSet
    @Provides
    ViewHolderManager provideFeaturedCardManager(CardObservers cardObservers,
                                                 ThemeManager themeManager,
                                                 Vignette vignette,
                                                 Tracker tracker,
                                                 FeedClickPositionMapper clickPositionMapper,
                                                 ThemeDecorator themeDecorator,
                                                 FeedFandomEventTracker eventTracker) {
        // The featured card is the only manager here that gets HOME_CONTENT_INTERRUPT and the
        // click-position mapper. It also gets a scroll callback typed as a Kotlin function.
        return new FeaturedCardItemManager(cardObservers, themeManager, vignette, tracker,
                HOME_CONTENT_INTERRUPT, clickPositionMapper, screenType, themeDecorator,
                integer -> {
                    // Each integer the manager reports goes straight to the fandom tracker. The
                    // lambda returns Unit.INSTANCE because a Kotlin function type called from Java
                    // must return a value.
                    eventTracker.sendFeaturedScrollEvent(integer);
                    return Unit.INSTANCE;
                });
    }

    @Provides
    TrendingInterestImageSizer provideTrendingInterestImageSizer(@ForApplication Context context) {
        return new FeedTrendingInterestImageSizer(context);
    }

    @IntoSet
    @Provides
    ViewHolderManager provideTrendingTopicListManager(
            FeedPresenter presenter,
            UserSessionManager userSessionManager,
            Tracker tracker,
            UnfollowConfirmationDialogProvider unfollowConfirmationDialogProvider,
            ConnectionManager connectionManager,
            TrendingInterestImageSizer imageSizer,
            Vignette vignette,
            FollowInterestsUseCase followInterestsUseCase,
            ThemeDecorator themeDecorator,
            FeedFandomEventTracker eventTracker) {

        // The third argument, Observable.never(), never emits or completes. Two Kotlin callbacks
        // forward follow changes and horizontal scrolls to the fandom tracker.
        return new TrendingInterestListItemManager(
                userSessionManager,
                presenter.interestItemClickObserver(),
                Observable.never(),
                unfollowConfirmationDialogProvider,
                connectionManager,
                tracker,
                HOME_TOPIC_INTERRUPT,
                imageSizer,
                vignette,
                followInterestsUseCase,
                themeDecorator,
                (interest, selected) -> {
                    // ComponentTrending.INSTANCE marks the follow event as coming from the
                    // trending component.
                    eventTracker.sendFollowInterestEvent(interest, selected, ComponentTrending.INSTANCE);
                    return Unit.INSTANCE;
                },
                scrollX -> {
                    eventTracker.sendTrendingScrollEvent(scrollX);
                    return Unit.INSTANCE;
                });
    }

    @Provides
    @IntoSet
    ViewHolderManager provideUapVastAdCardItemManager(
            FeedPresenter presenter,
            Tracker tracker,
            DisplayedAdManager displayedAdManager) {
        // The video ad manager gets the presenter's lifecycle state stream, so it can follow the
        // screen's lifecycle, plus the home-UAP tracker from Tracker.
        return new UapVastAdCardItemManager(
                presenter.itemClickObserver(),
                presenter.lifecycleManager().stateObservable(),
                tracker.homeUap(),
                displayedAdManager
        );
    }

    @Provides
    @IntoSet
    ViewHolderManager provideUapAutoplayDirectAdCardItemManager(
            FeedPresenter presenter,
            Tracker tracker,
            DisplayedAdManager displayedAdManager) {
        // Wired exactly like the VAST manager; it is held in a local only to be returned.
        UapDirectAdCardItemManager uapDirectAdCardItemManager = new UapDirectAdCardItemManager(
                presenter.itemClickObserver(),
                presenter.lifecycleManager().stateObservable(),
                tracker.homeUap(),
                displayedAdManager
        );
        return uapDirectAdCardItemManager;
    }

    @Provides
    @IntoSet
    ViewHolderManager provideUapImageAdCardItemManager(
            FeedPresenter presenter,
            Tracker tracker,
            DisplayedAdManager displayedAdManager) {
        // The image ad variant gets no lifecycle stream, only clicks, tracking and the
        // displayed-ad manager.
        return new UapImageAdCardItemManager(
                presenter.itemClickObserver(),
                tracker.homeUap(),
                displayedAdManager
        );
    }

    @Provides
    @IntoSet
    ViewHolderManager provideFactoidCardManager(CardObservers cardObservers,
                                                ThemeManager themeManager,
                                                Vignette vignette,
                                                Tracker tracker) {
        // The factoid, statement and quote managers share the same last four arguments: a stream
        // that never emits, null, false and the Main screen type.
        return new FactoidItemManager(cardObservers, themeManager, vignette, tracker,
                Observable.never(), null, false, screenType);
    }

    @Provides
    @IntoSet
    ViewHolderManager provideStatementCardManager(CardObservers cardObservers,
                                                  ThemeManager themeManager,
                                                  Vignette vignette,
                                                  Tracker tracker) {
        return new SingleStatementItemManager(cardObservers, themeManager, vignette,
                tracker, Observable.never(), null, false, screenType);
    }

    @Provides
    @IntoSet
    ViewHolderManager provideQuoteCardManager(CardObservers cardObservers,
                                              ThemeManager themeManager,
                                              Vignette vignette,
                                              Tracker tracker) {
        return new QuoteItemManager(cardObservers, themeManager, vignette, tracker,
                Observable.never(), null, false, screenType);
    }

    /**
     * This tracker is consumed by provideFeedPresenter above. Only the first one built reaches the
     * cached presenter.
     */
    @Provides
    FirebaseFeedTracker provideFeedTracker(EventTrackingManager eventTrackingManager) {
        return new FirebaseFeedTracker(eventTrackingManager);
    }

    @Provides
    @IntoSet
    ViewHolderManager provideFollowedInterestsInterruptItemManager(
            FeedPresenter presenter,
            UserSessionManager userSessionManager,
            Vignette vignette,
            SchedulerProvider schedulerProvider,
            Tracker tracker,
            DurationProvider durationProvider,
            ImageLoader imageLoader,
            UserStateAdapter userStateAdapter,
            LoginStateManager loginStateManager) {
        // Interest taps, discover taps and avatar taps in this card each go to their own presenter
        // stream.
        return new FollowedInterestsItemManager(presenter.interestClickObserver(),
                presenter.discoverClickObserver(), presenter.avatarClickObserver(),
                userSessionManager, vignette, schedulerProvider, tracker, durationProvider,
                imageLoader, userStateAdapter, loginStateManager);
    }

    @Provides
    @IntoSet
    ViewHolderManager provideLanguageInterruptManager(FeedPresenter presenter) {
        // Closing the language card is reported through the presenter's close-language stream.
        return new LanguageInterruptItemManager(presenter.closeLanguageObserver());
    }
}
