/*
 * Picks which wiki and language to show for an interest, and keeps each interest's chosen language
 * in shared preferences. A stored choice wins, otherwise the device language is used.
 * findPreferredWiki and getLanguagesToDisplay both read that preference, and saveLanguage writes
 * it. generateLanguageCodes builds the list of offered codes, which may put English first.
 * getLanguageCode turns a list position from getLanguagesToDisplay back into a code, so both calls
 * must use the same InterestDetails.
 */
package com.midelin.app.interest

import android.content.SharedPreferences
import com.midelin.app.interest.api.InterestDetails
import com.midelin.app.interest.api.Wiki
import com.cydanix.tracker.provider.DeviceInfoProvider
import com.midelin.core.qualifier.Removable
import java.util.Locale
import javax.inject.Inject

class InterestLanguageProvider @Inject constructor(
    @Removable private val sharedPreferences: SharedPreferences,
    private val deviceInfoProvider: DeviceInfoProvider
) {

    fun findPreferredWiki(interestDetails: InterestDetails): Wiki? =
        findPreferredWiki(
            interestId = interestDetails.id,
            wikis = interestDetails.wikis,
            topicSlug = interestDetails.topicSlug
        )

    private fun findPreferredWiki(interestId: String, wikis: List<Wiki>, topicSlug: String?): Wiki? {
        val preferredLanguage = getPreferredLanguage(interestId)
        val found = wikis.firstOrNull { it.language == preferredLanguage }

        return when {
            // With no matching wiki and no topic slug, English comes first, then the first wiki.
            // The result is null only when wikis is empty.
            found == null && topicSlug == null -> {
                wikis.firstOrNull { it.language == "en" } ?: wikis.firstOrNull()
            }
            // With a topic slug there is no fall back to any other wiki, so this is null when
            // there is no English wiki.
            found == null -> {
                wikis.firstOrNull { it.language == "en" }
            }
            else -> {
                found
            }
        }
    }

    private fun getPreferredLanguage(interestId: String): String =
        sharedPreferences.getString(KEY_INTEREST_LANGUAGE.format(interestId), null)
            ?: deviceInfoProvider.deviceLanguage

    fun saveLanguage(interestId: String, language: String) {
        sharedPreferences.edit().putString(KEY_INTEREST_LANGUAGE.format(interestId), language).apply()
    }

    fun getLanguagesCount(interestDetails: InterestDetails?): Int =
        when (interestDetails) {
            null -> 0
            else -> generateLanguageCodes(interestDetails).size
        }

    fun getLanguagesToDisplay(interestDetails: InterestDetails): LanguagesToDisplay {
        val languageCodes = generateLanguageCodes(interestDetails)
        // This is -1 when the preferred language is not offered, and the list selection then
        // starts at 0.
        val currentLanguageIndex = languageCodes.indexOf(getPreferredLanguage(interestDetails.id))

        val languages = languageCodes.map { languageCode -> Locale.forLanguageTag(languageCode).displayName }
        return if (currentLanguageIndex != -1)
            LanguagesToDisplay(languages, currentLanguageIndex)
        else
            LanguagesToDisplay(languages, 0)
    }

    /**
     * The index must be a position in this same list. An index out of range throws
     * IndexOutOfBoundsException.
     */
    fun getLanguageCode(index: Int, interestDetails: InterestDetails): String =
        generateLanguageCodes(interestDetails)[index]

    private fun generateLanguageCodes(interestDetails: InterestDetails): List<String> {
        val hasEn = interestDetails.wikis.any { it.language == EN_LANG_CODE }
        // A null or empty topicSlug counts as no discussions. For example, wikis [de, fr] with
        // slug "x" gives [en, de, fr].
        val hasDiscussions = interestDetails.topicSlug?.isNotEmpty() == true
        val languageCodes = interestDetails.wikis.map { it.language }

        // English is offered first when the interest has discussions but no English wiki
        return if (!hasEn && hasDiscussions && languageCodes.isNotEmpty()) {
            listOf(EN_LANG_CODE) + languageCodes
        } else {
            languageCodes
        }
    }

    private companion object {
        /**
         * The %s is filled with the interest id, so each interest keeps its own saved language.
         */
        const val KEY_INTEREST_LANGUAGE = "InterestLanguageProvider:interestLanguage:%s"
        const val EN_LANG_CODE = "en"
    }
}
