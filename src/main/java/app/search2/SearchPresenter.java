/*
 * Turns typed search text into what a search screen shows and does: recent history while the query
 * is empty, repository suggestions otherwise, a loading flag, and search intents when the user
 * submits or picks a suggestion. Callers push text into queries(), clicks into itemClicks() and
 * submit signals into searchResults(), and read the other accessors. The constructor wires every
 * pipeline once around shared subjects, whose latest values, above all the query, are also read
 * synchronously by predicates and tracking helpers. History appears only after loadHistory has fed
 * historyRelay.
 */
package app.search2;

import app.analytics4.EventsProvider;
import app.device.DeviceInfoProvider;
import app.items.ListItemInfo;
import app.items.TrackingEvent;
import app.list.ListItem;
import app.search.items2.SuggestionItem;
import app.search.items2.SuggestionResult;
import app.search.tracking.SearchTrackingReporter;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import com.midelin.app.wiki.WikiConfiguration;
import com.midelin.app.wiki.search.tracking.SearchResultIntentData;

import kotlin.Unit;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import com.midelin.core.scheduler.SchedulerProvider;

import search.SuggestionsRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class SearchPresenter {
   /**
    * Holds the list currently on screen, either filtered history or the latest suggestions; as a
    * BehaviorSubject it replays that list to new subscribers, and trackSuggestion reads it back
    * synchronously.
    */
   private final BehaviorSubject<List<ListItem>> suggestionsRelay = BehaviorSubject.create();
   private final PublishSubject<ListItemInfo> itemClickRelay = PublishSubject.create();
   private final PublishSubject<TrackingEvent> trackingEventRelay = PublishSubject.create();
   /**
    * Starts at false so the flag has a value before any query arrives; afterwards it mirrors
    * whether the trimmed query is non-empty.
    */
   private final BehaviorSubject<Boolean> loadingRelay = BehaviorSubject.createDefault(Boolean.valueOf(false));
   /**
    * Raw text as typed: the stream pipelines trim it, but getValue readers such as the match
    * predicate, the tracking helpers and intent building see it untrimmed.
    */
   private final BehaviorSubject<String> queryRelay = BehaviorSubject.create();
   private final BehaviorSubject<SearchResultIntentData> searchIntentRelay = BehaviorSubject.create();
   private final PublishSubject<Unit> searchResultRelay = PublishSubject.create();
   private final BehaviorSubject<List<ListItem>> historyRelay = BehaviorSubject.create();
   private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
   private final WikiConfiguration wikiConfiguration;
   private final SearchTrackingReporter searchTracker;
   private final DeviceInfoProvider dataCache;
   private final HistoryTopMerger repository;

   public SearchPresenter(WikiConfiguration wikiConfiguration, HistoryTopMerger historyTopMerger, final SuggestionsRepository suggestionsRepository, final SchedulerProvider schedulerProvider, final EventsProvider eventsProvider, SearchTrackingReporter searchTracker, DeviceInfoProvider deviceInfoProvider) {
      this.wikiConfiguration = wikiConfiguration;
      this.searchTracker = searchTracker;
      this.dataCache = deviceInfoProvider;
      this.repository = historyTopMerger;
      // Emits once both a history list and a query have arrived, then on every change of either;
      // filterResults yields the history for a blank trimmed query and an empty list otherwise.
      Observable filteredHistory = Observable.combineLatest(this.historyRelay, this.queryRelay.map(this.createQueryTrimmer()), this.createFilter());
      // Below, history is debounced by 100 ms and passes only while the latest raw query is null
      // or empty. The first query is searched at once and later ones only after 500 ms without
      // typing, so if c is the first value and ca, cat follow quickly, c and then cat are
      // searched. Blank queries are skipped, and a result is kept only if its query still equals
      // the latest one. An error reaches suggestionsRelay, which then stops emitting.
      TimeUnit milliseconds = TimeUnit.MILLISECONDS;
      // history while the query is empty, suggestions for the current query otherwise
      this.disposables.add(Observable.merge(filteredHistory.debounce(100L, milliseconds, schedulerProvider.computation()).filter(this.createEmptyQueryPredicate()),
            Observable.merge(this.queryRelay.take(1L), this.queryRelay.skip(1L).debounce(500L, milliseconds, schedulerProvider.computation())).map(this.createQueryTrimmer()).filter(new Predicate(){		 public boolean test(Object query) {	 return isNotEmpty((String) query); }}).flatMapSingle(new Function() {		 public Object apply(Object query) { return searchWith(suggestionsRepository, (String) query); }}).filter(this.createQueryMatchPredicate()).doOnNext(new Consumer() {		 public void accept(Object result) {	 trackResults((SuggestionResult) result); eventsProvider.articleSearchEvents().displayedSuggestion(); }}).map(this.createResultsMapper()))
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.main()).subscribe(new Consumer() {		 public void accept(Object items) {	 suggestionsRelay.onNext((List<ListItem>) items); }}, new Consumer<Throwable>() {		 public void accept(Throwable error) {	 suggestionsRelay.onError(error); }}));
      PublishSubject itemClicks = this.itemClickRelay;
      // Logs each click by the section it came from, with the item's position, or for suggestions
      // with the full suggestion context and title; other sections are not logged.
      Consumer clickTracker = new Consumer() {
         public void accept(Object clicked) {
            ListItemInfo item = (ListItemInfo)clicked;
            switch(item.getPageRef()) {
               case HISTORY:
                  eventsProvider.articleSearchEvents().recentSearchClick(item.getPosition());
                  break;
               case TOP_ARTICLES:
                  eventsProvider.articleSearchEvents().topResultClick(item.getPosition());
                  break;
               case SUGGESTIONS:
                  trackSuggestion(item);
                  eventsProvider.articleSearchEvents().completeSuggestion(item.getTitle());
                  break;
               default:
                  break;
            }

         }
      };
      Consumer clickHandler = this.createItemClickHandler();
      itemClicks.doOnNext(clickTracker).subscribe(clickHandler);
      // True when the trimmed query has any characters: "  " gives false, " cat" gives true.
      Observable hasQuery = this.queryRelay.map(this.createQueryTrimmer()).map(new Function() {
         public Object apply(Object value) {
            String input = (String)value;
            boolean res = true;
            if(input == null || input.isEmpty()) {
               res = false;
            }

            return Boolean.valueOf(res);
         }
      });
      BehaviorSubject loading = this.loadingRelay;
      // The loading subject subscribes directly, so it also takes on completion or an error from
      // this chain.
      hasQuery.subscribe(loading);
      // throttleFirst keeps the first submit in each one-second window: submits at 0, 400 and 1200
      // ms give two intents, for the first and third. Each intent uses the query held at that
      // moment and shares searchIntentRelay with suggestion-click intents.
      this.searchResultRelay.throttleFirst(1L, TimeUnit.SECONDS).map(this.createIntentMapper()).doOnNext(new Consumer() {
         public void accept(Object value) {
            SearchResultIntentData data = (SearchResultIntentData)value;
            eventsProvider.articleSearchEvents().completeSearch(data.getQuery());
         }
      }).subscribe(this.searchIntentRelay);
   }

   private Function<SuggestionResult, List<ListItem>> createResultsMapper() {
      return new Function() {
         public Object apply(Object result) {
            return ((SuggestionResult)result).getSuggestions();
         }
      };
   }

   private BiFunction<List<ListItem>, String, List<ListItem>> createFilter() {
      return (items, query) -> filterResults(items, query);
   }

   private Function<Unit, SearchResultIntentData> createIntentMapper() {
      return unit -> this.buildIntentFromQuery(unit);
   }

   /**
    * Collects the titles of the SuggestionItem entries in the list currently shown, skipping other
    * item kinds, and reports them with the raw query, the clicked position, device id and wiki
    * identity.
    */
   private void trackSuggestion(ListItemInfo clicked) {
      ArrayList<String> titles = new ArrayList<>();
      Iterator<ListItem> iterator = this.suggestionsRelay.getValue().iterator();

      while(iterator.hasNext()) {
         ListItem item = iterator.next();
         if(item instanceof SuggestionItem) {
            titles.add(((SuggestionItem)item).getTitle());
         }
      }

      SearchTrackingReporter tracker = this.searchTracker;
      String query = this.queryRelay.getValue();
      int position = clicked.getPosition();
      String wikiId = this.wikiConfiguration.getId();
      String domain = this.wikiConfiguration.getDomain();
      tracker.trackSuggestionClick(query, titles, position, this.dataCache.getDeviceId(), wikiId, domain);
   }

   /**
    * Reports an impression with the query stored in the result itself, which the match predicate
    * has already compared with the latest query.
    */
   private void trackResults(SuggestionResult result) {
      ArrayList<String> titles = new ArrayList<>();
      Iterator<ListItem> iterator = result.getSuggestions().iterator();

      while(iterator.hasNext()) {
         ListItem item = iterator.next();
         if(item instanceof SuggestionItem) {
            titles.add(((SuggestionItem)item).getTitle());
         }
      }

      this.searchTracker.trackSuggestionsImpression(result.getQuery(), titles, this.dataCache.getDeviceId(), this.wikiConfiguration.getId(), this.wikiConfiguration.getDomain());
   }

   /**
    * Trims surrounding whitespace; a null value would throw, so the query stream must carry
    * non-null strings.
    */
   private Function<String, String> createQueryTrimmer() {
      return new Function() {
         public Object apply(Object query) {
            return ((String)query).trim();
         }
      };
   }

   private Consumer<ListItemInfo> createItemClickHandler() {
      return item -> this.handleItemClick(item);
   }

   /**
    * Ignores the list it receives and decides on the latest raw query alone, so history passes
    * only while that query is null or empty.
    */
   private Predicate<List<ListItem>> createEmptyQueryPredicate() {
      return new Predicate<List<ListItem>>() {
         public boolean test(List<ListItem> items) {
            String query = SearchPresenter.this.queryRelay.getValue();
            boolean isEmpty;
            if(query != null && !query.isEmpty()) {
               isEmpty = false;
            } else {
               isEmpty = true;
            }

            return isEmpty;
         }
      };
   }

   /**
    * Drops stale responses: if "cat" was sent but the query is now "cats", the "cat" result is
    * discarded.
    */
   private Predicate<SuggestionResult> createQueryMatchPredicate() {
      return new Predicate() {
         public boolean test(Object result) {
            return ((SuggestionResult)result).getQuery().equals(SearchPresenter.this.queryRelay.getValue());
         }
      };
   }

   /**
    * History and top-article clicks become tracking events for the caller; a suggestion click
    * becomes a search intent for its title; other sections do nothing.
    */
   private void handleItemClick(ListItemInfo item) {
      switch(item.getPageRef()) {
      case HISTORY:
      case TOP_ARTICLES:
         this.trackingEventRelay.onNext(this.buildTrackingEvent(item));
         break;
      case SUGGESTIONS:
         this.searchIntentRelay.onNext(this.buildSearchIntent(item.getTitle()));
         break;
      default:
         break;
      }

   }

   private static boolean isNotEmpty(String query) {
      boolean notEmpty;
      if(!query.isEmpty()) {
         notEmpty = true;
      } else {
         notEmpty = false;
      }

      return notEmpty;
   }

   private static io.reactivex.SingleSource searchWith(SuggestionsRepository repository, String query) {
      return repository.suggestions(query);
   }

   /**
    * A non-empty query hides history by returning an empty list; a null or empty query passes the
    * items through.
    */
   private static List filterResults(List items, String query) {
      return query != null && !query.isEmpty()?Collections.emptyList():items;
   }

   private SearchResultIntentData buildIntentFromQuery(Unit unit) {
      return this.buildSearchIntent(this.queryRelay.getValue());
   }

   private TrackingEvent buildTrackingEvent(ListItemInfo item) {
      return new TrackingEvent(this.wikiConfiguration.getDomain(), this.wikiConfiguration.getId(), item);
   }

   private SearchResultIntentData buildSearchIntent(String query) {
      return new SearchResultIntentData(this.wikiConfiguration, query);
   }

   public Observable<SearchResultIntentData> searchIntents() {
      return this.searchIntentRelay;
   }

   /**
    * Exposed as an Observer so the view pushes text in; every value feeds history filtering,
    * suggestions and the loading flag.
    */
   public Observer<String> queries() {
      return this.queryRelay;
   }

   public Observable<List<ListItem>> suggestions() {
      return this.suggestionsRelay;
   }

   public Observer<ListItemInfo> itemClicks() {
      return this.itemClickRelay;
   }

   /**
    * Each call adds a fresh subscription to disposables and pushes every loaded list into
    * historyRelay, which re-runs the history filter.
    */
   public void loadHistory() {
      this.disposables.add(this.repository.loadItems().subscribe(new Consumer<List<ListItem>>() {
         public void accept(List<ListItem> items) {
            SearchPresenter.this.historyRelay.onNext(items);
         }
      }));
   }

   /**
    * Releases the subscriptions registered in disposables: the suggestions pipeline and every
    * history load.
    */
   void dispose() {
      // clear disposes the held subscriptions but leaves the container usable, so later
      // loadHistory calls still register; the constructor's pipeline is not rebuilt.
      this.disposables.clear();
   }

   public Observable<TrackingEvent> trackingEvents() {
      return this.trackingEventRelay;
   }

   public Observable<Boolean> loading() {
      return this.loadingRelay;
   }

   public Observer<Unit> searchResults() {
      return this.searchResultRelay;
   }
}
