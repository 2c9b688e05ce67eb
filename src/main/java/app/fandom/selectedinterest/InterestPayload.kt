package app.fandom.selectedinterest

import app.navigation4.ScreenType

/**
 * The interest to show and the tab to open first.
 */
data class InterestPayload(val interestId: String, val screenType: ScreenType)
