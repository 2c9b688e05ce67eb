/*
 * Chooses and remembers a language per interest, then uses it to pick one of the interest's wikis.
 * The chosen language is stored in shared preferences under a key built from the interest id.
 * Without a stored value, the device language is used. The language list is rebuilt from the
 * interest's wikis on each call, so list positions stay in step across getLanguageAt,
 * getLanguageCount and getLanguagesToDisplay.
 */
package app.fandom.selectedinterest

import android.content.SharedPreferences
import app.device.DeviceInfoProvider
import app.interests7.InterestDetails
import app.interests7.WikiInfo
import java.util.Locale

class InterestLanguageProvider(
    private val sharedPreferences: SharedPreferences,
    private val deviceInfoProvider: DeviceInfoProvider,
) {

    fun selectWiki(interestDetails: InterestDetails): WikiInfo? =
        resolveWiki(interestDetails.id, interestDetails.wikis, interestDetails.topicSlug)

    /**
     * The index must fall within the list that buildLanguages returns, or the list lookup throws.
     */
    fun getLanguageAt(index: Int, interestDetails: InterestDetails): String =
        buildLanguages(interestDetails)[index]

    /**
     * A null interest gives zero.
     */
    fun getLanguageCount(interestDetails: InterestDetails?): Int =
        interestDetails?.let { buildLanguages(it).size } ?: 0

    fun getLanguagesToDisplay(interestDetails: InterestDetails): LanguagesToDisplay {
        val languages = buildLanguages(interestDetails)
        // A stored or device language missing from the list gives -1, which falls back to the
        // first entry below.
        val selectedIndex = languages.indexOf(getInterestLanguage(interestDetails.id))
        val languageNames = languages.map { Locale.forLanguageTag(it).displayName }

        return if (selectedIndex != -1) {
            LanguagesToDisplay(languageNames, selectedIndex)
        } else {
            LanguagesToDisplay(languageNames, 0)
        }
    }

    fun getInterestLanguage(id: String): String {
        // The key includes the id, so each interest keeps its own choice.
        return sharedPreferences.getString(LANGUAGE_KEY_TEMPLATE.format(id), null) ?: deviceInfoProvider.getLanguage()
    }

    fun setInterestLanguage(interestId: String, language: String) {
        // apply() queues the write, so it does not block the caller.
        sharedPreferences.edit().putString(LANGUAGE_KEY_TEMPLATE.format(interestId), language).apply()
    }

    /**
     * Example: wikis in "de" and "fr" with topic slug "x" give ["en", "de", "fr"]; an empty slug
     * gives ["de", "fr"].
     */
    private fun buildLanguages(interestDetails: InterestDetails): List<String> {
        val hasEnglishLanguage = interestDetails.wikis.any { it.language == "en" }
        val hasTopicSlug = interestDetails.topicSlug?.isNotEmpty() == true
        val wikiLanguages = interestDetails.wikis.map { it.language }

        // Add English when the interest has a topic slug but no English wiki
        return if (!hasEnglishLanguage && hasTopicSlug && wikiLanguages.isNotEmpty()) {
            listOf("en") + wikiLanguages
        } else {
            wikiLanguages
        }
    }

    private fun resolveWiki(id: String, wikis: List<WikiInfo>, topicSlug: String?): WikiInfo? {
        val interestLanguage = getInterestLanguage(id)
        // Tries the stored language, then English, then the first wiki when there is no slug.
        return wikis.firstOrNull { it.language == interestLanguage }
            ?: wikis.firstOrNull { it.language == "en" }
            ?: if (topicSlug == null) {
                wikis.first()
            } else {
                null
            }
    }


    private companion object {
        private const val LANGUAGE_KEY_TEMPLATE = "InterestLanguageProvider:interestLanguage:%s"
    }
}
