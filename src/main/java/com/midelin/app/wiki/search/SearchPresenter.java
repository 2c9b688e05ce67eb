/*
 * Drives a search screen through RxJava subjects: the view pushes raw text, search-button clicks
 * and item clicks in through the observers, and reads the list to show, the button's enabled state
 * and navigation requests back out. The constructor wires every chain. Text feeds the merged
 * landing/suggestion list, the button flag and, on a search click, a result request that carries
 * the latest text. Item clicks are tracked by type and then routed either to the article-open
 * stream or to the result stream. loadLandingItems must be called before landing items can appear,
 * and onDestroy disposes the subscriptions held in the CompositeDisposable.
 */
package com.midelin.app.wiki.search;

import com.midelin.app.tracking.Tracker;
import com.midelin.app.wiki.Configuration;
import com.midelin.app.wiki.WikiConfiguration;
import com.midelin.app.wiki.search.model.SuggestionItem;
import com.midelin.app.wiki.search.model.SuggestionResult;
import com.midelin.app.wiki.search.suggestion.SuggestionAdapterItemProvider;
import com.midelin.app.wiki.search.tracking.ArticleIntentData;
import com.midelin.app.wiki.search.tracking.SearchClickInfo;
import com.midelin.app.wiki.search.tracking.SearchResultIntentData;
import com.midelin.core.scheduler.SchedulerProvider;
import com.midelin.searchtracker.SearchTracker;
import com.cydanix.commons.recycler.adapter.AdapterItem;
import com.cydanix.tracker.provider.DeviceInfoProvider;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class SearchPresenter {

    /**
     * Holds the last list sent to the view; trackSuggestionClick reads its current value to
     * rebuild the titles the user saw, and a late view subscriber gets this list replayed.
     */
    private final BehaviorSubject<List<AdapterItem>> adapterItemsSubject = BehaviorSubject.create();
    private final PublishSubject<SearchClickInfo> articleItemClickSubject = PublishSubject.create();
    private final PublishSubject<ArticleIntentData> openArticleSubject = PublishSubject.create();
    /**
     * Starts false, so the button is disabled until text with a non-blank character arrives.
     */
    private final BehaviorSubject<Boolean> searchButtonEnableSubject =
            BehaviorSubject.createDefault(false);
    /**
     * Keeps the raw, untrimmed text. Several predicates and mappers read getValue() when they run,
     * so they see the newest text rather than the text that started that emission.
     */
    private final BehaviorSubject<String> searchTextSubject = BehaviorSubject.create();
    /**
     * Fed both by debounced search-button clicks and by suggestion clicks in handleItemClick; the
     * last request is replayed to a new subscriber.
     */
    private final BehaviorSubject<SearchResultIntentData> searchResultSubject =
            BehaviorSubject.create();
    private final PublishSubject<Unit> searchClickSubject = PublishSubject.create();
    /**
     * Stays empty until loadLandingItems emits, and combineLatest produces no landing list before
     * then.
     */
    private final BehaviorSubject<List<AdapterItem>> landingItemsSubject = BehaviorSubject.create();

    /**
     * Holds the list chain and every landing load, so onDestroy can dispose them.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    private final SearchLandingAdapterItemProvider landingAdapterItemProvider;
    private final Configuration configuration;
    private final SearchTracker searchTracker;
    private final DeviceInfoProvider deviceInfoProvider;

    public SearchPresenter(final Configuration configuration,
                           final SearchLandingAdapterItemProvider landingAdapterItemProvider,
                           final SuggestionAdapterItemProvider suggestionItemProvider,
                           final SchedulerProvider schedulerProvider,
                           final Tracker tracker,
                           final SearchTracker searchTracker,
                           final DeviceInfoProvider deviceInfoProvider) {
        this.configuration = configuration;
        this.searchTracker = searchTracker;
        this.deviceInfoProvider = deviceInfoProvider;
        this.landingAdapterItemProvider = landingAdapterItemProvider;

        // Two branches feed the shown list. Landing items pass only while the raw search text is
        // empty. Suggestions are requested only for non-empty trimmed text. Whitespace-only text
        // passes neither branch, so the previous list stays. The first text is queried at once and
        // later edits wait for 500 ms of quiet. Responses from flatMapSingle can arrive out of
        // order, so results whose query no longer equals the current text are dropped. A failing
        // suggestions() Single is skipped and the chain keeps running.
        disposable.add(Observable.merge(
                Observable.combineLatest(landingItemsSubject, searchTextSubject.map(trim()),
                        toLandingAdapterItems())
                        .debounce(100, TimeUnit.MILLISECONDS, schedulerProvider.computation())
                        .filter(isSearchQueryEmpty()),
                Observable.merge(
                        searchTextSubject.take(1),
                        searchTextSubject.skip(1)
                                .debounce(500, TimeUnit.MILLISECONDS, schedulerProvider.computation())
                )
                        .map(trim())
                        .filter(new Predicate<String>() {
                            @Override
                            public boolean test(String s) {
                                return !s.isEmpty();
                            }
                        })
                        .flatMapMaybe(new Function<String, MaybeSource<SuggestionResult>>() {
                            @Override
                            public Maybe<SuggestionResult> apply(String query) {
                                // The query is passed trimmed, which is what isSearchQueryValid
                                // later compares against.
                                return suggestionItemProvider.suggestions(query).toMaybe().onErrorComplete();
                            }
                        })
                        .filter(isSearchQueryValid())
                        .doOnNext(new Consumer<SuggestionResult>() {
                            @Override
                            public void accept(SuggestionResult suggestionResult) {
                                // Runs only for results that survived the stale-query filter, so
                                // impressions are logged for lists that are actually shown.
                                trackSuggestionsImpression(suggestionResult);
                                tracker.searchTracker().suggestionsDisplayed();
                            }
                        })
                        .map(suggestionsToAdapterItems())
        )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe(new Consumer<List<AdapterItem>>() {
                    @Override
                    public void accept(List<AdapterItem> adapterItems) {
                        // Runs on the main scheduler, so the view receives lists on its own
                        // thread.
                        adapterItemsSubject.onNext(adapterItems);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // An error ends adapterItemsSubject for good: the view's subscriber gets
                        // the error and later onNext calls on the subject are ignored.
                        adapterItemsSubject.onError(throwable);
                    }
                }));

        // Tracking in doOnNext runs before handleItemClick routes the click, so
        // trackSuggestionClick still sees the list and text as they were when the user tapped.
        articleItemClickSubject
                        .doOnNext(new Consumer<SearchClickInfo>() {
                            @Override
                            public void accept(SearchClickInfo itemClickInfo) {
                                // Example: a SUGGESTIONS click at position 2 logs the click with
                                // position 2 and the title, and handleItemClick then requests a
                                // result screen for that title.
                                switch (itemClickInfo.getSearchType()) {
                                    case HISTORY:
                                        tracker.searchTracker().recentArticleOpen(
                                                itemClickInfo.getPosition());
                                        break;
                                    case TOP_ARTICLES:
                                        tracker.searchTracker().topArticleOpen(
                                                itemClickInfo.getPosition());
                                        break;
                                    case SUGGESTIONS:
                                        trackSuggestionClick(itemClickInfo);
                                        tracker.searchTracker().suggestionOpened(
                                                itemClickInfo.getTitle());
                                        break;
                                    default:
                                        break;
                                }
                            }
                        })
                        .subscribe(handleItemClick());

        // Example: "  hi " trims to "hi" and enables the button, while "   " trims to "" and
        // disables it.
        searchTextSubject.map(trim())
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String s) {
                        return s != null && !s.isEmpty();
                    }
                })
                .subscribe(searchButtonEnableSubject);

        // throttleFirst passes the first click and drops any further clicks in the following
        // second, so a double tap yields one request.
        searchClickSubject
                .throttleFirst(1, TimeUnit.SECONDS)
                .map(toQueryIntentData())
                .doOnNext(new Consumer<SearchResultIntentData>() {
                    @Override
                    public void accept(SearchResultIntentData searchResultIntentData) {
                        tracker.searchTracker().searchComplete(
                                searchResultIntentData.getQuery());
                    }
                })
                .subscribe(searchResultSubject);
    }

    /**
     * Logs only under a WikiConfiguration. The titles are taken from the result itself rather than
     * from the shown list.
     */
    private void trackSuggestionsImpression(SuggestionResult suggestionResult) {
        if (!(configuration instanceof WikiConfiguration)) return;

        // Only SuggestionItem entries add a title; items of other types in the result are skipped.
        List<String> suggestions = new ArrayList<>();
        for (AdapterItem adapterItem : suggestionResult.getSuggestions()) {
            if (adapterItem instanceof SuggestionItem) {
                suggestions.add(((SuggestionItem) adapterItem).getTitle());
            }
        }

        searchTracker.trackSuggestionsImpression(
                suggestionResult.getQuery(),
                suggestions,
                deviceInfoProvider.getDeviceUuid(),
                configuration.getId(),
                configuration.getDomain()
        );
    }

    /**
     * Also limited to a WikiConfiguration. The titles come from the list currently shown.
     */
    private void trackSuggestionClick(SearchClickInfo clickInfo) {
        if (!(configuration instanceof WikiConfiguration)) return;

        List<String> suggestions = new ArrayList<>();
        for (AdapterItem adapterItem : adapterItemsSubject.getValue()) {
            if (adapterItem instanceof SuggestionItem) {
                suggestions.add(((SuggestionItem) adapterItem).getTitle());
            }
        }

        // Sends the raw, untrimmed current text, which can differ in spaces from the query that
        // produced the list.
        searchTracker.trackSuggestionClick(
                searchTextSubject.getValue(),
                suggestions,
                clickInfo.getPosition(),
                deviceInfoProvider.getDeviceUuid(),
                configuration.getId(),
                configuration.getDomain()
        );
    }

    /**
     * HISTORY and TOP_ARTICLES open the article directly. A SUGGESTIONS click starts a full search
     * with the suggestion's title instead of opening it.
     */
    private Consumer<SearchClickInfo> handleItemClick() {
        return new Consumer<SearchClickInfo>() {
            @Override
            public void accept(SearchClickInfo itemClickInfo) {
                switch (itemClickInfo.getSearchType()) {
                    case HISTORY:
                    case TOP_ARTICLES:
                        openArticleSubject.onNext(prepareArticleIntentData(itemClickInfo));
                        break;
                    case SUGGESTIONS:
                        searchResultSubject.onNext(prepareQueryIntentData(itemClickInfo.getTitle()));
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Each call subscribes again, and every list it emits replaces the landing items in the
     * combined chain.
     */
    public void loadLandingItems() {
        disposable.add(landingAdapterItemProvider.getSearchLandingItems()
                .subscribe(new Consumer<List<AdapterItem>>() {
                    @Override
                    public void accept(List<AdapterItem> adapterItems) {
                        landingItemsSubject.onNext(adapterItems);
                    }
                }));
    }

    /**
     * Passes the result's list through as is.
     */
    private Function<SuggestionResult, List<AdapterItem>> suggestionsToAdapterItems() {
        return new Function<SuggestionResult, List<AdapterItem>>() {
            @Override
            public List<AdapterItem> apply(SuggestionResult result) {
                return result.getSuggestions();
            }
        };
    }

    /**
     * Reads the raw text when the debounced list arrives, not the text the list was built from.
     * Because it is untrimmed, "  " fails here even though trimming made it empty for
     * toLandingAdapterItems.
     */
    private Predicate<List<AdapterItem>> isSearchQueryEmpty() {
        return new Predicate<List<AdapterItem>>() {
            @Override
            public boolean test(List<AdapterItem> adapterItems) {
                String query = searchTextSubject.getValue();
                return query == null || query.isEmpty();
            }
        };
    }

    /**
     * The result's query must equal the trimmed current text exactly, so a differing case
     * drops the result.
     */
    private Predicate<SuggestionResult> isSearchQueryValid() {
        return new Predicate<SuggestionResult>() {
            @Override
            public boolean test(SuggestionResult suggestionResult) {
                return suggestionResult.getQuery().equals(searchTextSubject.getValue().trim());
            }
        };
    }

    /**
     * The searchText argument is already trimmed. Empty text yields the landing items; anything
     * else yields an empty list, which reaches the view only if the raw text is empty by the time
     * isSearchQueryEmpty runs.
     */
    private BiFunction<List<AdapterItem>, String, List<AdapterItem>> toLandingAdapterItems() {
        return new BiFunction<List<AdapterItem>, String, List<AdapterItem>>() {
            @Override
            public List<AdapterItem> apply(List<AdapterItem> adapterItems, String searchText) {
                return searchText == null || searchText.isEmpty() ? adapterItems : Collections.<AdapterItem>emptyList();
            }
        };
    }

    public Observable<List<AdapterItem>> adapterItemsObservable() {
        return adapterItemsSubject;
    }

    /**
     * The view pushes item clicks here; they are tracked and routed by the subscription made in
     * the constructor.
     */
    public Observer<SearchClickInfo> articleItemClickObserver() {
        return articleItemClickSubject;
    }

    public Observable<ArticleIntentData> openArticleObservable() {
        return openArticleSubject;
    }

    public Observable<Boolean> searchButtonEnableObservable() {
        return searchButtonEnableSubject;
    }

    /**
     * The view pushes text as typed; every chain trims it downstream.
     */
    public Observer<String> searchTextObserver() {
        return searchTextSubject;
    }

    public Observable<SearchResultIntentData> searchResultObservable() {
        return searchResultSubject;
    }

    public Observer<Unit> searchClickObserver() {
        return searchClickSubject;
    }

    /**
     * Uses the untrimmed text current at click time, so the request keeps any surrounding spaces
     * the user typed.
     */
    private Function<Unit, SearchResultIntentData> toQueryIntentData() {
        return new Function<Unit, SearchResultIntentData>() {
            @Override
            public SearchResultIntentData apply(Unit unit) {
                return prepareQueryIntentData(searchTextSubject.getValue());
            }
        };
    }

    private SearchResultIntentData prepareQueryIntentData(final String query) {
        return new SearchResultIntentData(configuration, query);
    }

    /**
     * Combines the configuration's domain and id with the clicked item's info.
     */
    private ArticleIntentData prepareArticleIntentData(SearchClickInfo clickInfo) {
        return new ArticleIntentData(configuration.getDomain(),
                configuration.getId(),
                clickInfo);
    }

    /**
     * Shared by the list, button and validity chains; each call returns a new Function instance.
     */
    private Function<String, String> trim() {
        return new Function<String, String>() {
            @Override
            public String apply(String s) {
                return s.trim();
            }
        };
    }

    /**
     * clear() disposes the held subscriptions but leaves the composite usable, so a later
     * loadLandingItems call is added and kept.
     */
    void onDestroy() {
        disposable.clear();
    }
}
