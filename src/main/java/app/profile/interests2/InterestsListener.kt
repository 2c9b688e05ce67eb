/*
 * Receives a list of interest details; LanguageInInterestCheckViewModel implements it.
 */
package app.profile.interests2

import app.interests7.InterestDetails

interface InterestsListener {
    fun showInterests(interests: List<InterestDetails>)
}
