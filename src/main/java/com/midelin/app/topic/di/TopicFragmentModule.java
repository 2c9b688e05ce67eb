/*
 * Wires the topic screen's feed with Dagger. The constructor fixes one topic slug, a space flag
 * and a theme, and the provider methods build the loader, interrupts, item managers and adapter
 * around them. The four @TopicFeed @IntoSet methods collect interrupts into a qualified set.
 * provideFeedInterrupter hands that set to an InterrupterLoader, which TopicLoader takes along
 * with the session's feed service. The unqualified @IntoSet methods collect view holder managers
 * into the set that provideAdapter turns into the Adapter. A single cached TopicPresenter acts as
 * the shared hub: its observers feed CardObservers and several managers directly, so clicks,
 * retries and closes from the cards reach one presenter.
 */
package com.midelin.app.topic.di;

import android.content.Context;

import com.midelin.app.R;
import com.midelin.app.ad.AdConverter;
import com.midelin.app.ad.AdProvider;
import com.midelin.app.ad.AdProviderFactory;
import com.midelin.app.ad.di.TopicFeed;
import com.midelin.app.api.SlugListProvider;
import com.midelin.app.api.feed.FeedDTOConverter;
import com.midelin.app.api.feed.FeedItemDTO;
import com.midelin.app.api.feed.ProfileUrlConverter;
import com.midelin.app.api.tags.TagDtoConverter;
import com.midelin.app.api.topicsfeed.TopicFeedItemMapper;
import com.midelin.app.feed.CardObservers;
import com.midelin.app.feed.FeedClickPositionMapper;
import com.midelin.app.feed.adapter.CuratedCardItemManager;
import com.midelin.app.feed.adapter.EmptyStateItemManager;
import com.midelin.app.feed.adapter.ErrorCardItemManager;
import com.midelin.app.feed.adapter.FeaturedCardItemManager;
import com.midelin.app.feed.adapter.FeedAdCardItemManager;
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
import com.midelin.app.feed.domain.MarkLanguageInterruptUseCase;
import com.midelin.app.feed.featured.FeaturedMapper;
import com.midelin.app.feed.featured.FeaturedProvider;
import com.midelin.app.feed.interrupter.FeaturedInterrupt;
import com.midelin.app.feed.interrupter.FeedAdInterrupt;
import com.midelin.app.feed.interrupter.InterruptsComparator;
import com.midelin.app.feed.interrupter.TrendingInterestsInterrupt;
import com.midelin.app.feed.interrupter.language.LanguageInterrupt;
import com.midelin.app.feed.interrupter.language.LanguageInterruptSelector;
import com.midelin.app.feed.interrupter.language.LanguageInterruptStore;
import com.midelin.app.feed.ui.FeedItemSpacing;
import com.midelin.app.interests.SlugToInterestMapper;
import com.midelin.app.interests.data.InterestTheme;
import com.midelin.app.logger.ErrorLogger;
import com.midelin.app.login.di.UserSessionManager;
import com.midelin.app.management.domain.FollowInterestsUseCase;
import com.midelin.app.shared.ConnectionManager;
import com.midelin.app.shared.TimeProvider;
import com.midelin.app.shared.prefetch.TopicTrendingInterestImageSizer;
import com.midelin.app.shared.prefetch.TrendingInterestImageSizer;
import com.midelin.app.shared.ui.ThemeDecorator;
import com.midelin.app.theme.ThemeManager;
import com.midelin.app.topic.TopicFeedLoader;
import com.midelin.app.topic.TopicLoader;
import com.midelin.app.topic.TopicPresenter;
import com.midelin.app.topic.UnfollowConfirmationDialogProvider;
import com.midelin.app.tracking.CardTracker;
import com.midelin.app.tracking.Tracker;
import com.midelin.app.vignette.Vignette;
import com.midelin.core.qualifier.ForApplication;
import com.midelin.core.scheduler.SchedulerProvider;
import com.squareup.moshi.JsonAdapter;
import com.cydanix.commons.interrupt.Interrupt;
import com.cydanix.commons.interrupt.InterrupterLoader;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@Module
public class TopicFragmentModule {

	/**
	 * A fixed string passed unchanged to TrendingInterestListItemManager, kept separate from the
	 * one given to the featured card manager.
	 */
	private static final String TOPIC_FEED_TOPIC_INTERRUPT = "topic-feed-topic-interrupt";
	private static final String TOPIC_CONTENT_INTERRUPT = "topic-content-interrupt";
	/**
	 * Shared by every card manager below that takes a screen type, so all of them report the Topic
	 * screen.
	 */
	private final CardTracker.ScreenType screenType = CardTracker.ScreenType.Topic.INSTANCE;

	private final String topicSlug;
	private final boolean hasLessSpace;
	private final InterestTheme theme;
	/**
	 * Stays null until provideTopicPresenter first runs, then holds the presenter it returns on
	 * every later call.
	 */
	private TopicPresenter topicPresenter;

	/**
	 * These values are fixed for the life of the module. The slug reaches the presenter, the topic
	 * feed ad, the featured and trending interrupts and the item mapper; the flag reaches the
	 * image sizer and the theme reaches ThemeDecorator.
	 */
	public TopicFragmentModule(String slug, boolean hasLessSpace, InterestTheme theme) {
		this.topicSlug = slug;
		this.hasLessSpace = hasLessSpace;
		this.theme = theme;
	}

	/**
	 * Each call returns a new decorator, and all of them wrap the same theme given to the
	 * constructor.
	 */
	@Provides
	ThemeDecorator provideThemeDecorator() {
		return new ThemeDecorator(theme);
	}

	/**
	 * The presenter is built once per module instance for this module's topic slug.
	 */
	@Provides
	TopicPresenter provideTopicPresenter(SchedulerProvider schedulerProvider,
										 ConnectionManager connectionManager, TopicFeedLoader topicFeedLoader,
										 MarkLanguageInterruptUseCase useCase, SlugToInterestMapper slugToInterestMapper,
										 Tracker tracker) {
		// Because of this cache, every provider here that asks for TopicPresenter gets the same
		// instance: card observers and the error, ad, trending and language managers. Their
		// observers therefore all lead to one presenter, and the arguments of any later call are
		// ignored.
		if (topicPresenter == null) {
			topicPresenter = new TopicPresenter(topicSlug, schedulerProvider, connectionManager, topicFeedLoader,
					useCase, slugToInterestMapper, tracker);
		}
		return topicPresenter;
	}

	/**
	 * Declared to return the TopicFeedLoader interface but builds a TopicLoader. The feed service
	 * is read from the user session at the moment this method runs.
	 */
	@Provides
	public TopicFeedLoader provideTopicLoader(
			UserSessionManager userSessionManager,
			FeedDTOConverter feedDTOConverter, ConnectionManager connectionManager,
			SchedulerProvider schedulerProvider, InterrupterLoader interrupterLoader
			) {
		return new TopicLoader(userSessionManager.feedService(),
				feedDTOConverter, connectionManager, schedulerProvider, interrupterLoader);
	}

	@TopicFeed
	@Provides
	AdProvider provideTopicFeedAdProvider(AdProviderFactory adProviderFactory) {
		return adProviderFactory.createTopicFeedAd(topicSlug);
	}

	@Provides
	InterrupterLoader provideFeedInterrupter(@TopicFeed Set<Interrupt> interruptSet) {
		return new InterrupterLoader(interruptSet, new InterruptsComparator());
	}

	@TopicFeed
	@Provides
	@IntoSet
	Interrupt provideAdInterrupt(@TopicFeed AdProvider adProvider, AdConverter adConverter, SchedulerProvider schedulerProvider) {
		return new FeedAdInterrupt(4, adProvider, adConverter, schedulerProvider);
	}

	@TopicFeed
	@Provides
	@IntoSet
	public Interrupt provideFeaturedInterrupt(FeaturedProvider featuredProvider, FeaturedMapper mapper) {
		// The featured interrupt receives the topic slug directly, whereas the ad interrupt gets
		// it only through its ad provider.
		return new FeaturedInterrupt(6, featuredProvider, mapper, topicSlug);
	}

	@TopicFeed
	@Provides
	@IntoSet
	public Interrupt provideTrendingTopicsInterrupt(UserSessionManager userSessionManager, SchedulerProvider schedulerProvider, TimeProvider timeProvider) {
		// The trending interrupt receives a one-element list that holds only this topic's slug.
		return new TrendingInterestsInterrupt(10, userSessionManager, Collections.singletonList(topicSlug), schedulerProvider, timeProvider);
	}

	@TopicFeed
	@Provides
	@IntoSet
	public Interrupt provideLanguageInterrupt(LanguageInterruptStore languageInterruptStore, LanguageInterruptSelector languageInterruptSelector) {
		// Takes no topic-specific input and relies only on the language store and selector.
		return new LanguageInterrupt(0,languageInterruptStore, languageInterruptSelector);
	}

	/**
	 * Builds the converter that provideTopicLoader uses, pairing the topic-bound item mapper with
	 * the JSON adapter for FeedItemDTO.
	 */
	@Provides
	FeedDTOConverter provideFeedDTOConverter(
			JsonAdapter<FeedItemDTO> feedItemDTOJsonAdapter, TopicFeedItemMapper topicFeedItemMapper) {
		return new FeedDTOConverter(topicFeedItemMapper, feedItemDTOJsonAdapter);
	}

	@Provides
	TopicFeedItemMapper provideTopicFeedItemMapper(TagDtoConverter tagDtoConverter, ErrorLogger errorLogger, ProfileUrlConverter profileUrlConverter) {
		// Binds the mapper to this module's slug, so every item it converts is mapped for this one
		// topic.
		return new TopicFeedItemMapper(topicSlug, tagDtoConverter, errorLogger, profileUrlConverter);
	}

	@Provides
	TagDtoConverter provideTagDtoConverter(UserSessionManager userSessionManager, SlugListProvider slugListProvider) {
		return new TagDtoConverter(userSessionManager, slugListProvider);
	}

	@Provides
	Adapter provideAdapter(Set<ViewHolderManager> itemManagersSet) {
		// Copies the collected managers into a new list for the Adapter, and the list follows the
		// set's iteration order.
		return new Adapter(new ArrayList<>(itemManagersSet));
	}

	@Provides
	FeedItemSpacing provideFeedItemSpacing(@ForApplication Context context) {
		// getDimensionPixelSize converts feed_spacing to whole pixels for the device, and the two
		// tag strings come from the same application resources.
		final int spacing = context.getResources().getDimensionPixelSize(R.dimen.feed_spacing);
		final String interruptTag = context.getString(R.string.interrupt_tag);
		final String followed = context.getString(R.string.followed_interests_tag);

		return new FeedItemSpacing(spacing, interruptTag, followed);
	}

	@Provides
	CardObservers provideCardObservers(TopicPresenter topicPresenter) {
		// Bundles three presenter observers (item click, topic click and share URL) so that card
		// managers receive them as a single object.
		return new CardObservers(topicPresenter.itemClickObserver(), topicPresenter.topicClickObserver(), topicPresenter.shareUrlObserver());
	}

	@Provides
	@IntoSet
	ViewHolderManager provideEmptyItemManager() {
		return new EmptyStateItemManager(null);
	}

	/**
	 * The loading indicator takes its styling from the topic theme through ThemeDecorator.
	 */
	@Provides
	@IntoSet
	ViewHolderManager provideLoadItemManager(ThemeDecorator themeDecorator) {
		return new LoadCardIndicatorItemManager(themeDecorator);
	}

	@Provides
	@IntoSet
	ViewHolderManager provideErrorCardManager(TopicPresenter presenter) {
		// Retry taps on the error card go straight to the presenter's retry observer.
		return new ErrorCardItemManager(presenter.retryClickObserver());
	}

	@Provides
	@IntoSet
	ViewHolderManager provideOriginalCardManager(CardObservers cardObservers, ThemeManager thememManager,
												 Vignette vignette, Tracker tracker, ThemeDecorator themeDecorator) {
		// The original, curated, Instagram and tweet managers share the same wiring: card
		// observers, theme manager, vignette, tracker, the Topic screen type and the theme
		// decorator.
		return new OriginalCardItemManager(cardObservers, thememManager, vignette, tracker, screenType, themeDecorator);
	}

	@Provides
	@IntoSet
	ViewHolderManager provideCuratedCardManager(CardObservers cardObservers, ThemeManager thememManager,
												Vignette vignette, Tracker tracker, ThemeDecorator themeDecorator) {
		return new CuratedCardItemManager(cardObservers, thememManager, vignette, tracker, screenType, themeDecorator);
	}

	@Provides
	@IntoSet
	ViewHolderManager provideInstagramCardManager(CardObservers cardObservers, ThemeManager themeManager, Tracker tracker,
			Vignette vignette, ThemeDecorator themeDecorator) {
		return new InstagramCardItemManager(cardObservers, themeManager, tracker, vignette, screenType, themeDecorator);
	}

	@Provides
	@IntoSet
	ViewHolderManager provideTweetCardManager(CardObservers cardObservers, ThemeManager themeManager, Tracker tracker,
			Vignette vignette, ThemeDecorator themeDecorator) {
		return new TweetCardItemManager(cardObservers, themeManager, tracker, vignette, screenType, themeDecorator);
	}

	@Provides
	@IntoSet
	ViewHolderManager provideTweetNoImageCardManager(CardObservers cardObservers, ThemeManager themeManager,
													 Tracker tracker) {
		// Unlike the tweet card manager, this one gets no vignette and no theme decorator.
		return new TweetNoImageCardItemManager(cardObservers, themeManager, tracker, screenType);
	}

	@Provides
	@IntoSet
	ViewHolderManager provideAdCardManager(TopicPresenter presenter, Vignette vignette) {
		// The ad card uses the presenter's item click observer directly rather than going through
		// CardObservers.
		return new FeedAdCardItemManager(presenter.itemClickObserver(), vignette);
	}

	@Provides
	TrendingInterestImageSizer provideTrendingInterestImageSizer(@ForApplication Context context) {
		// Binds the topic-specific sizer implementation, which is built with the constructor's
		// space flag.
		return new TopicTrendingInterestImageSizer(context, hasLessSpace);
	}

	/**
	 * The trending list is driven by the presenter's interest click observer and visible-hint
	 * observable, and it is tagged with TOPIC_FEED_TOPIC_INTERRUPT.
	 */
	@Provides
	@IntoSet
	ViewHolderManager provideTrendingTopicListManager(TopicPresenter presenter,
			UserSessionManager userSessionManager, Tracker tracker,
			UnfollowConfirmationDialogProvider confirmationDialogProvider, ConnectionManager connectionManager,
			TrendingInterestImageSizer trendingInterestImageSizer, Vignette vignette, FollowInterestsUseCase followInterestsUseCase,
			ThemeDecorator themeDecorator) {
		// The topic screen ignores both follow callbacks.
		return new TrendingInterestListItemManager(userSessionManager,
				presenter.interestItemClickObserver(), presenter.visibleHintObservable(), confirmationDialogProvider, connectionManager, tracker,
				TOPIC_FEED_TOPIC_INTERRUPT, trendingInterestImageSizer, vignette, followInterestsUseCase, themeDecorator,
				(interest, aBoolean) -> Unit.INSTANCE, integer -> Unit.INSTANCE);
	}

	@Provides
	@IntoSet
	ViewHolderManager provideFeaturedCardManager(CardObservers cardObservers, ThemeManager themeManager,
			 Vignette vignette, Tracker tracker, FeedClickPositionMapper positionMapper, ThemeDecorator themeDecorator) {
		// Featured cards receive TOPIC_CONTENT_INTERRUPT and the click position mapper on top of
		// the usual card wiring.
		return new FeaturedCardItemManager(cardObservers, themeManager, vignette, tracker, TOPIC_CONTENT_INTERRUPT, positionMapper, screenType, themeDecorator, new Function1<Integer, Unit>() {
			@Override
			public Unit invoke(Integer integer) {
				return null;
			}
		});
	}

	@Provides
	@IntoSet
	ViewHolderManager provideFactoidCardManager(CardObservers cardObservers, ThemeManager thememManager,
												Vignette vignette, Tracker tracker) {
		// The factoid, statement and quote managers all get Observable.never(), null and false as
		// their extra arguments, so that observable input emits nothing for them.
		return new FactoidItemManager(cardObservers, thememManager, vignette, tracker, Observable.never(), null, false, screenType);
	}

	@Provides
	@IntoSet
	ViewHolderManager provideStatementCardManager(CardObservers cardObservers, ThemeManager thememManager,
												  Vignette vignette, Tracker tracker) {
		return new SingleStatementItemManager(cardObservers, thememManager, vignette, tracker, Observable.never(), null, false, screenType);
	}

	@Provides
	@IntoSet
	ViewHolderManager provideQuoteCardManager(CardObservers cardObservers, ThemeManager thememManager,
											  Vignette vignette, Tracker tracker) {
		return new QuoteItemManager(cardObservers, thememManager, vignette, tracker, Observable.never(), null, false, screenType);
	}

	@Provides
	@IntoSet
	ViewHolderManager provideLanguageInterruptManager(TopicPresenter presenter) {
		// Closing the language card reports to the presenter's close-language observer, which
		// pairs it with the LanguageInterrupt in the @TopicFeed set.
		return new LanguageInterruptItemManager(presenter.closeLanguageObserver());
	}
}
