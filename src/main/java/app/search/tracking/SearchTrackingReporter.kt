/*
 * Sends search and suggestion analytics events without waiting for any result. Each public
 * tracking method first parses the site id. It then takes a session id tied to the phrase and
 * builds a searchtracker model. Moshi turns that model into JSON, the JSON is Base64-encoded, and
 * the result goes to TrackingApi.trackSpecial under an endpoint name on the io scheduler. All four
 * methods share one cached phrase/session pair, so impressions and clicks for the same phrase
 * carry the same id until a different phrase is tracked. Send failures are swallowed, and callers
 * get nothing back.
 */
package app.search.tracking

import android.util.Base64
import com.midelin.searchtracker.model.Result
import com.midelin.searchtracker.model.ResultClick
import com.midelin.searchtracker.model.ResultClicked
import com.midelin.searchtracker.model.ResultsImpression
import com.midelin.searchtracker.model.Suggestion
import com.midelin.searchtracker.model.SuggestionClick
import com.midelin.searchtracker.model.SuggestionsImpression
import com.midelin.core.scheduler.SchedulerProvider
import java.util.Date
import java.util.UUID
import tracking.TrackingApi
import com.squareup.moshi.Moshi

class SearchTrackingReporter(
    private val searchTrackerApi: TrackingApi,
    private val moshi: Moshi,
    private val schedulerProvider: SchedulerProvider,
) {

    /**
     * These fixed values go into every event, and the endpoint names decide which trackSpecial
     * route each event type is sent to.
     */
    private companion object {
        // Do not modify these values if you care about analytics
        const val TRACKING_APP_ID = "example-app-android"
        const val IMPRESSION_REQUESTED_WITH = "default"
        const val CLICKED_TE_ID = "popup"

        const val IMPRESSION_ENDPOINT = "searchImpression"
        const val CLICK_ENDPOINT = "searchClicked"
        const val SUGGESTION_IMPRESSION_ENDPOINT = "suggestImpression"
        const val SUGGESTION_CLICK_ENDPOINT = "suggestClicked"
    }

    //The session needs to be the same for search lifetime.
    private var cachedPhraseId: Pair<String, String>? = null

    /**
     * Reuses the cached id only when the phrase matches exactly; any other phrase, or a first call
     * with nothing cached, starts a new session. For example, "sho" twice yields one UUID, and
     * then "shoe" replaces it with a fresh one.
     */
    private fun getOrCreateSessionId(searchPhrase: String): String {
        return cachedPhraseId.takeIf { it?.first == searchPhrase }?.second ?: createNewSession(searchPhrase)
    }

    /**
     * Overwrites the single cached pair, so only the latest phrase's session is kept, and an
     * earlier phrase that comes back gets a new id.
     */
    private fun createNewSession(searchPhrase: String): String {
        val newSessionId = UUID.randomUUID().toString()
        cachedPhraseId = Pair(searchPhrase, newSessionId)
        return newSessionId
    }

    /**
     * Encodes the string's UTF-8 bytes; NO_WRAP keeps the output on one line with no trailing
     * newline, so it travels as one value.
     */
    private fun String.toBase64(): String {
        val array = toByteArray()
        return Base64.encodeToString(array, Base64.NO_WRAP)
    }

    /**
     * Wraps each plain string in a Suggestion, keeping the list order.
     */
    private fun List<String>.toSuggestions(): List<Suggestion> {
        return map(::Suggestion)
    }

    /**
     * Reads the session without creating one, so it returns null before any event has been tracked
     * for this phrase, or after another phrase has taken over the cache.
     */
    fun getCachedSessionId(searchPhrase: String): String? {
        return if (cachedPhraseId?.first == searchPhrase) cachedPhraseId?.second else null
    }

    /**
     * The siteId must parse as an Int; for input such as "abc" or an empty string, nothing is sent
     * and the session cache is left untouched.
     */
    internal fun trackResultClick(searchPhrase: String,
                         clicked: ResultClicked,
                         beaconId: String,
                         siteId: String,
                         siteDomain: String) {
        // The time is taken before the site id check, so it marks the call itself and not the
        // later network send.
        val timestamp = Date()
        siteId.toIntOrNull()?.let { siteIdInt ->
            val sessionId = getOrCreateSessionId(searchPhrase)

            val resultClick = ResultClick(
                searchPhrase = searchPhrase,
                clicked = clicked,
                target = CLICKED_TE_ID,
                timestamp = timestamp,
                beaconId = beaconId,
                app = TRACKING_APP_ID,
                siteId = siteIdInt,
                siteDomain = siteDomain,
                searchId = sessionId
            )
            // The JSON text is Base64-encoded before sending, not sent as-is.
            val resultClickStr = moshi.adapter(ResultClick::class.java).toJson(resultClick)
            val encodedResultClick = resultClickStr.toBase64()

            //this tracking should be good enough, we should not depend on the response
            searchTrackerApi.trackSpecial(CLICK_ENDPOINT, encodedResultClick)
                .subscribeOn(schedulerProvider.io())
                .onErrorComplete()
                .subscribe()
        }
    }

    /**
     * The page and resultsPerPage values are passed through unchanged as page and limit, with no
     * range check.
     */
    fun trackResultsImpression(searchPhrase: String,
                               results: List<Result>,
                               page: Int,
                               resultsPerPage: Int,
                               beaconId: String,
                               siteId: String,
                               siteDomain: String) {
        // Filters are always sent empty and the sort order is always the fixed constant, whatever
        // the caller's search actually used.
        val filterFacets = emptyMap<String, String>()
        val timestamp = Date()
        siteId.toIntOrNull()?.let { siteIdInt ->
            val sessionId = getOrCreateSessionId(searchPhrase)

            val resultImpression = ResultsImpression(
                searchPhrase = searchPhrase,
                filters = filterFacets,
                results = results,
                page = page,
                limit = resultsPerPage,
                sortOrder = IMPRESSION_REQUESTED_WITH,
                timestamp = timestamp,
                beaconId = beaconId,
                app = TRACKING_APP_ID,
                siteId = siteIdInt,
                siteDomain = siteDomain,
                searchId = sessionId
            )
            val resultImpressionStr = moshi.adapter(ResultsImpression::class.java).toJson(resultImpression)
            val encodedResultImpression = resultImpressionStr.toBase64()

            // Runs on the io scheduler. onErrorComplete turns any failure into completion, and the
            // subscription is not kept, so the send can't be cancelled or observed.
            searchTrackerApi.trackSpecial(IMPRESSION_ENDPOINT, encodedResultImpression)
                .subscribeOn(schedulerProvider.io())
                .onErrorComplete()
                .subscribe()
        }
    }

    /**
     * Keys the session by the entered text, so a suggestion click shares its id with suggestion
     * impressions for the same text. The clickedSuggestionPosition value is passed as given, with
     * no check against the list size.
     */
    fun trackSuggestionClick(enteredPhrase: String,
                             suggestions: List<String>,
                             clickedSuggestionPosition: Int,
                             beaconId: String,
                             siteId: String,
                             siteDomain: String) {
        val timestamp = Date()
        siteId.toIntOrNull()?.let { siteIdInt ->
            val sessionId = getOrCreateSessionId(enteredPhrase)

            // Unlike the impression, this model takes the suggestions as plain strings, and the
            // session goes into suggestionId rather than searchId.
            val suggestionClicked = SuggestionClick(
                enteredPhrase = enteredPhrase,
                suggestions = suggestions,
                positionOfClickedItem = clickedSuggestionPosition,
                timestamp = timestamp,
                beaconId = beaconId,
                app = TRACKING_APP_ID,
                siteId = siteIdInt,
                siteDomain = siteDomain,
                suggestionId = sessionId
            )
            val suggestionClickStr = moshi.adapter(SuggestionClick::class.java).toJson(suggestionClicked)
            val encodedSuggestionClick = suggestionClickStr.toBase64()

            searchTrackerApi.trackSpecial(SUGGESTION_CLICK_ENDPOINT, encodedSuggestionClick)
                .subscribeOn(schedulerProvider.io())
                .onErrorComplete()
                .subscribe()
        }
    }

    fun trackSuggestionsImpression(enteredPhrase: String,
                                   suggestions: List<String>,
                                   beaconId: String,
                                   siteId: String,
                                   siteDomain: String) {
        // Shadows the parameter: from here on, suggestions is the List<Suggestion> form that
        // SuggestionsImpression needs.
        val suggestions = suggestions.toSuggestions()
        val timestamp = Date()
        siteId.toIntOrNull()?.let { siteIdInt ->
            val sessionId = getOrCreateSessionId(enteredPhrase)

            val suggestionImpression = SuggestionsImpression(
                enteredPhrase = enteredPhrase,
                suggestions = suggestions,
                timestamp = timestamp,
                beaconId = beaconId,
                app = TRACKING_APP_ID,
                siteId = siteIdInt,
                siteDomain = siteDomain,
                suggestionId = sessionId
            )
            val suggestImpressionStr = moshi.adapter(SuggestionsImpression::class.java).toJson(suggestionImpression)
            val encodedSuggestionImpression = suggestImpressionStr.toBase64()

            // Uses the same fire-and-forget send as the other events, here to the suggestion
            // impression endpoint.
            searchTrackerApi.trackSpecial(
                SUGGESTION_IMPRESSION_ENDPOINT,
                encodedSuggestionImpression
            )
                .subscribeOn(schedulerProvider.io())
                .onErrorComplete()
                .subscribe()
        }
    }
}
