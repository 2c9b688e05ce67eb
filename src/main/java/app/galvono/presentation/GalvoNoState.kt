package app.galvono.presentation

import app.fandom.selectedinterest.LanguagesToDisplay
import app.interests7.InterestDetails

/**
 * What the info page shows once a load succeeds: the interest, whether the user follows it and its
 * language choice.
 */
data class GalvoNoState(
    val details: InterestDetails,
    val isFollowed: Boolean,
    val languageSelection: LanguagesToDisplay
)
