/*
 * Sends search analytics events to a tracking endpoint: suggestion impressions, suggestion clicks,
 * result impressions and result clicks. Each track method parses the site id, builds a model
 * object, serializes it to JSON with Moshi and Base64-encodes it. It then fires
 * SearchTrackerApi.sendEvent on the io scheduler without waiting for it or reporting failure. All
 * four methods share one id field, so consecutive events for the same phrase carry the same
 * generated UUID, and a new phrase starts a new one. getCurrentId lets callers read that UUID
 * without creating one.
 */
package com.midelin.searchtracker

import android.util.Base64
import com.midelin.core.scheduler.SchedulerProvider
import com.midelin.searchtracker.api.SearchTrackerApi
import com.midelin.searchtracker.model.Result
import com.midelin.searchtracker.model.ResultClick
import com.midelin.searchtracker.model.ResultClicked
import com.midelin.searchtracker.model.ResultsImpression
import com.midelin.searchtracker.model.Suggestion
import com.midelin.searchtracker.model.SuggestionClick
import com.midelin.searchtracker.model.SuggestionsImpression
import com.squareup.moshi.Moshi
import java.util.Date
import java.util.UUID
import javax.inject.Inject

class SearchTracker @Inject constructor(
        private val searchTrackerApi: SearchTrackerApi,
        private val moshi: Moshi,
        private val schedulerProvider: SchedulerProvider
) {
    private companion object {
        @Deprecated("")
        const val APP = "fandom-app-android"

        @Deprecated("")
        const val SUGGESTIONS_IMPRESSION_EVENT = "suggestImpression"
        @Deprecated("")
        const val SUGGESTIONS_CLICK_EVENT = "suggestClicked"
        @Deprecated("")
        const val SEARCH_IMPRESSION_EVENT = "searchImpression"
        @Deprecated("")
        const val SEARCH_CLICK_EVENT = "searchClicked"
    }

    /**
     * Holds the last tracked phrase paired with its UUID, and is null until an event is tracked
     * with a numeric site id. Only getId writes it, replacing the pair whenever the phrase
     * changes.
     */
    private var id: Pair<String, String>? = null


    /**
     * Returns the UUID only if it was generated for exactly this phrase. For example, after
     * tracking "cat", "cat" gives the UUID and "cats" gives null.
     */
    fun getCurrentId(phrase: String): String? {
        return if (id?.first == phrase) id?.second else null
    }
    fun trackSuggestionsImpression(
            enteredPhrase: String,
            suggestions: List<String>,
            beaconId: String,
            siteId: String,
            siteDomain: String
    ) {
        // Impressions wrap each suggestion string in a Suggestion object, while
        // trackSuggestionClick sends the plain strings.
        val suggestionsList = suggestions.toSuggestions()
        val timestamp = Date()

        // If the site id is not a plain integer, such as "abc" or "12a", the call does nothing: no
        // event is sent and the shared id is left unchanged. "42" becomes 42 and proceeds.
        siteId.toIntOrNull()?.let { siteNumber ->
            val id = getId(enteredPhrase)
            val suggestionsImpression = SuggestionsImpression(enteredPhrase, suggestionsList, timestamp, beaconId, APP, siteNumber, siteDomain, id)

            val payload = moshi.adapter(SuggestionsImpression::class.java).toJson(suggestionsImpression)

            // onErrorComplete swallows network and HTTP errors, and the returned Disposable is not
            // kept. The request therefore runs in the background and the caller never learns its
            // outcome.
            searchTrackerApi.sendEvent(SUGGESTIONS_IMPRESSION_EVENT, payload.toBase64())
                    .subscribeOn(schedulerProvider.io())
                    .onErrorComplete()
                    .subscribe()
        }
    }

    fun trackSuggestionClick(
            enteredPhrase: String,
            suggestions: List<String>,
            positionOfClickedItem: Int,
            beaconId: String,
            siteId: String,
            siteDomain: String
    ) {
        val timestamp = Date()

        siteId.toIntOrNull()?.let { siteNumber ->
            val id = getId(enteredPhrase)
            val suggestionClick = SuggestionClick(enteredPhrase, suggestions, positionOfClickedItem, timestamp, beaconId, APP, siteNumber, siteDomain, id)

            val payload = moshi.adapter(SuggestionClick::class.java).toJson(suggestionClick)

            searchTrackerApi.sendEvent(SUGGESTIONS_CLICK_EVENT, payload.toBase64())
                    .subscribeOn(schedulerProvider.io())
                    .onErrorComplete()
                    .subscribe()
        }
    }

    fun trackResultsImpression(
            searchPhrase: String,
            results: List<Result>,
            page: Int,
            limit: Int,
            beaconId: String,
            siteId: String,
            siteDomain: String
    ) {
        // Result impressions always report no facets and the sort method "default".
        val facets: Map<String, String> = mapOf()
        val sortMethod = "default"
        val timestamp = Date()

        siteId.toIntOrNull()?.let { siteNumber ->
            val id = getId(searchPhrase)
            val resultsImpression = ResultsImpression(searchPhrase, facets, results, page, limit, sortMethod, timestamp, beaconId, APP, siteNumber, siteDomain, id)

            val payload = moshi.adapter(ResultsImpression::class.java).toJson(resultsImpression)

            searchTrackerApi.sendEvent(SEARCH_IMPRESSION_EVENT, payload.toBase64())
                    .subscribeOn(schedulerProvider.io())
                    .onErrorComplete()
                    .subscribe()
        }
    }

    fun trackResultClick(
            searchPhrase: String,
            clicked: ResultClicked,
            beaconId: String,
            siteId: String,
            siteDomain: String
    ) {
        // Result clicks always report the click target "popup".
        val clickTarget = "popup"
        val timestamp = Date()

        siteId.toIntOrNull()?.let { siteNumber ->
            val id = getId(searchPhrase)
            val resultClick = ResultClick(searchPhrase, clicked, clickTarget, timestamp, beaconId, APP, siteNumber, siteDomain, id)

            val payload = moshi.adapter(ResultClick::class.java).toJson(resultClick)

            searchTrackerApi.sendEvent(SEARCH_CLICK_EVENT, payload.toBase64())
                    .subscribeOn(schedulerProvider.io())
                    .onErrorComplete()
                    .subscribe()
        }
    }


    /**
     * Reuses the stored UUID when the phrase equals the last tracked one. Otherwise it generates a
     * fresh UUID and stores it with this phrase, so tracking "a", "a", "b", "a" gives ids X, X, Y,
     * Z.
     */
    private fun getId(phrase: String): String {
        return id?.takeIf { it.first == phrase }
                ?.second
                ?: UUID.randomUUID().toString().also { id = phrase to it }
    }

    /**
     * Encodes the UTF-8 bytes of the JSON as standard Base64 on a single line; NO_WRAP keeps line
     * breaks out of the URL path segment.
     */
    private fun String.toBase64(): String =
            this.toByteArray().let { Base64.encodeToString(it, Base64.NO_WRAP) }

    private fun List<String>.toSuggestions(): List<Suggestion> = this.map { Suggestion(it) }
}
