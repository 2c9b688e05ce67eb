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

/**
 * Each event is serialized with moshi, Base64-encoded and sent to its own endpoint. Events whose
 * siteId is not a number are dropped.
 */
class SearchTrackingReporter(
    private val searchTrackerApi: TrackingApi,
    private val moshi: Moshi,
    private val schedulerProvider: SchedulerProvider,
) {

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
     * Only one phrase is cached at a time, so going back to an earlier phrase starts a new
     * session. For example, "cat" gives A, then "dog" gives B, then "cat" again gives a new C.
     */
    private fun getOrCreateSessionId(searchPhrase: String): String {
        return cachedPhraseId.takeIf { it?.first == searchPhrase }?.second ?: createNewSession(searchPhrase)
    }

    private fun createNewSession(searchPhrase: String): String {
        val newSessionId = UUID.randomUUID().toString()
        cachedPhraseId = Pair(searchPhrase, newSessionId)
        return newSessionId
    }

    /**
     * toByteArray uses UTF-8. NO_WRAP keeps the payload on a single line with no newline
     * characters.
     */
    private fun String.toBase64(): String {
        val array = toByteArray()
        return Base64.encodeToString(array, Base64.NO_WRAP)
    }

    private fun List<String>.toSuggestions(): List<Suggestion> {
        return map(::Suggestion)
    }

    /**
     * Unlike getOrCreateSessionId, this never creates a session. It returns null unless the phrase
     * matches the cached one.
     */
    fun getCachedSessionId(searchPhrase: String): String? {
        return if (cachedPhraseId?.first == searchPhrase) cachedPhraseId?.second else null
    }

    fun trackResultClick(searchPhrase: String,
                         clicked: ResultClicked,
                         beaconId: String,
                         siteId: String,
                         siteDomain: String) {
        val timestamp = Date()
        // A non-numeric siteId sends nothing and leaves the cached session untouched. For example,
        // "abc" is skipped, while "123" is sent as 123.
        siteId.toIntOrNull()?.let { siteIdInt ->
            val sessionId = getOrCreateSessionId(searchPhrase)

            val resultClick = ResultClick(
                query = searchPhrase,
                result = clicked,
                clickedTeId = CLICKED_TE_ID,
                timestamp = timestamp,
                ip = beaconId,
                appId = TRACKING_APP_ID,
                siteId = siteIdInt,
                domain = siteDomain,
                sessionId = sessionId
            )
            val resultClickStr = moshi.adapter(ResultClick::class.java).toJson(resultClick)
            val encodedResultClick = resultClickStr.toBase64()

            //this tracking should be good enough, we should not depend on the response
            searchTrackerApi.trackSpecial(CLICK_ENDPOINT, encodedResultClick)
                .r(schedulerProvider.io())
                .l()
                .n()
        }
    }

    fun trackResultsImpression(searchPhrase: String,
                               results: List<Result>,
                               page: Int,
                               resultsPerPage: Int,
                               beaconId: String,
                               siteId: String,
                               siteDomain: String) {
        // Impressions are always sent with no filter facets.
        val filterFacets = emptyMap<String, List<String>>()
        val timestamp = Date()
        siteId.toIntOrNull()?.let { siteIdInt ->
            val sessionId = getOrCreateSessionId(searchPhrase)

            val resultImpression = ResultsImpression(
                query = searchPhrase,
                filterFacets = filterFacets,
                results = results,
                page = page,
                resultsPerPage = resultsPerPage,
                requestedWith = IMPRESSION_REQUESTED_WITH,
                timestamp = timestamp,
                ip = beaconId,
                appId = TRACKING_APP_ID,
                siteId = siteIdInt,
                domain = siteDomain,
                sessionId = sessionId
            )
            val resultImpressionStr = moshi.adapter(ResultsImpression::class.java).toJson(resultImpression)
            val encodedResultImpression = resultImpressionStr.toBase64()

            searchTrackerApi.trackSpecial(IMPRESSION_ENDPOINT, encodedResultImpression)
                .r(schedulerProvider.io())
                .l()
                .n()
        }
    }

    fun trackSuggestionClick(enteredPhrase: String,
                             suggestions: List<String>,
                             clickedSuggestionPosition: Int,
                             beaconId: String,
                             siteId: String,
                             siteDomain: String) {
        val timestamp = Date()
        siteId.toIntOrNull()?.let { siteIdInt ->
            val sessionId = getOrCreateSessionId(enteredPhrase)

            val suggestionClicked = SuggestionClick(
                query = enteredPhrase,
                suggestions = suggestions,
                clickedSuggestionPosition = clickedSuggestionPosition,
                timestamp = timestamp,
                ip = beaconId,
                appId = TRACKING_APP_ID,
                siteId = siteIdInt,
                domain = siteDomain,
                sessionId = sessionId
            )
            val suggestionClickStr = moshi.adapter(SuggestionClick::class.java).toJson(suggestionClicked)
            val encodedSuggestionClick = suggestionClickStr.toBase64()

            searchTrackerApi.trackSpecial(SUGGESTION_CLICK_ENDPOINT, encodedSuggestionClick)
                .r(schedulerProvider.io())
                .l()
                .n()
        }
    }

    fun trackSuggestionsImpression(enteredPhrase: String,
                                   suggestions: List<String>,
                                   beaconId: String,
                                   siteId: String,
                                   siteDomain: String) {
        // This shadows the parameter. The suggestions are wrapped as Suggestion objects here,
        // while trackSuggestionClick sends the raw strings.
        val suggestions = suggestions.toSuggestions()
        val timestamp = Date()
        siteId.toIntOrNull()?.let { siteIdInt ->
            val sessionId = getOrCreateSessionId(enteredPhrase)

            val suggestionImpression = SuggestionsImpression(
                query = enteredPhrase,
                suggestions = suggestions,
                timestamp = timestamp,
                ip = beaconId,
                appId = TRACKING_APP_ID,
                siteId = siteIdInt,
                domain = siteDomain,
                sessionId = sessionId
            )
            val suggestImpressionStr = moshi.adapter(SuggestionsImpression::class.java).toJson(suggestionImpression)
            val encodedSuggestionImpression = suggestImpressionStr.toBase64()

            searchTrackerApi.trackSpecial(
                SUGGESTION_IMPRESSION_ENDPOINT,
                encodedSuggestionImpression
            )
                .r(schedulerProvider.io())
                .l()
                .n()
        }
    }
}
