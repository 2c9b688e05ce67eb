/*
 * Turns search screen input into analytics events. Query changes and performed searches are pushed
 * into two shared flows and collected in viewModelScope after a debounce, so only the last value
 * of a burst is sent. Focus, result click and impression events are sent at once. Every tracker
 * call is launched on the injected dispatcher.
 */
package app.tracking.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics6.SearchBarTracker
import app.analytics6.SearchImpressionTracker
import app.analytics6.SearchPerformedTracker
import app.analytics6.SearchResultClickTracker
import app.core.DurationConverter
import app.list.ItemType
import app.list.ListItem
import app.search5.SearchPerformedData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SearchTrackingViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val durationProvider: DurationConverter,
    private val sendSearchBarClickEventUseCase: SearchBarTracker,
    private val sendSearchPerformedEventUseCase: SearchPerformedTracker,
    private val sendSearchResultClickEventUseCase: SearchResultClickTracker,
    private val sendSearchImpressionEventUseCase: SearchImpressionTracker
) : ViewModel() {

    /**
     * The extra buffer slot lets tryEmit succeed from non-suspending callers while the collector
     * is busy; with no subscriber, an emission is dropped.
     */
    private val searchQueryFlow = MutableSharedFlow<String?>(
        replay = 0,
        extraBufferCapacity = 1
    )
    private val searchPerformedFlow = MutableSharedFlow<SearchPerformedData>(
        replay = 0,
        extraBufferCapacity = 1
    )

    init {
        // Only non-empty queries are reported, debounced
        searchPerformedFlow
            .filter { it.query.isNotEmpty() }
            .debounce(durationProvider.convert(SEARCH_QUERY_DEBOUNCE_DURATION))
            .onEach {
                sendSearchPerformedEvent(it)
            }.launchIn(viewModelScope)

        searchQueryFlow
            .debounce(durationProvider.convert(SEARCH_QUERY_DEBOUNCE_DURATION))
            .onEach {
                // A null query is sent as "-1".
                sendSearchBarClickedEvent(it ?: INTEREST_EMPTY)
            }.launchIn(viewModelScope)
    }

    private fun sendSearchBarClickedEvent(query: String) {
        viewModelScope.launch(dispatcher) {
            sendSearchBarClickEventUseCase.trackClick(CLICK, query)
        }
    }

    private fun sendSearchImpressionEvent(query: String, interestId: String) {
        viewModelScope.launch(dispatcher) {
            sendSearchImpressionEventUseCase.trackImpression(query, interestId)
        }
    }

    private fun sendSearchPerformedEvent(searchPerformedData: SearchPerformedData) {
        viewModelScope.launch(dispatcher) {
            // A missing interest id falls back to "-1".
            val interestId = searchPerformedData.interestId ?: INTEREST_EMPTY
            sendSearchPerformedEventUseCase
                .trackSearch(
                    value = searchPerformedData.query,
                    interestId = interestId
                )
        }
    }

    fun onSearchQueryChanged(query: String?) {
        searchQueryFlow.tryEmit(query)
    }

    fun onSearchPerformed(searchPerformedData: SearchPerformedData) {
        searchPerformedFlow.tryEmit(searchPerformedData)
    }

    /**
     * A focus click passes the interest id in the slot where a query-change click passes the query
     * text.
     */
    fun sendSearchBarFocusEvent(interestId: String = INTEREST_EMPTY) {
        viewModelScope.launch(dispatcher) {
            sendSearchBarClickEventUseCase.trackClick(FOCUS, interestId)
        }
    }

    fun sendSearchResultClickEvent(value: String, itemId: String) {
        viewModelScope.launch(dispatcher) {
            sendSearchResultClickEventUseCase.trackClick(value, itemId)
        }
    }

    fun sendSearchImpressionForItems(
        items: List<ListItem>,
        interestId: String = INTEREST_EMPTY
    ) {
        // A single UNKNOWN item suppresses the whole impression.
        if (items.any { it.itemType == ItemType.UNKNOWN }) return

        val rawItems = mutableListOf<String>().apply {
            // EMPTY outranks every other type, so an EMPTY item yields only "none".
            if (items.any { it.itemType == ItemType.EMPTY }) add("none")
            else {
                // The labels always follow this fixed order, whatever order the items come in.
                if (items.any { it.itemType == ItemType.FANDOM }) add("fandom")
                if (items.any { it.itemType == ItemType.ARTICLE }) add("article")
                if (items.any { it.itemType == ItemType.NEWS }) add("news")
            }
        }

        // The list's default string form is sent. FANDOM and NEWS items give "[fandom, news]", and
        // an empty list gives "[]".
        sendSearchImpressionEvent(rawItems.toString(), interestId)
    }

    companion object {
        /**
         * This raw value is passed through the duration converter, so its unit depends on that
         * converter.
         */
        private const val SEARCH_QUERY_DEBOUNCE_DURATION = 1000L
        private const val INTEREST_EMPTY = "-1"
        private const val CLICK = "click"
        private const val FOCUS = "focus"
    }
}
