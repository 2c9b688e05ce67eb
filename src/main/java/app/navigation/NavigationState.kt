/*
 * Closed set of destinations: data classes carry arguments and compare by them, objects stand for
 * screens with no arguments, and toString gives each a fixed tag.
 */
package app.navigation

import app.search.namespace.SelectedWikiConfiguration

sealed class NavigationState {

    data class FandomGuidelinesState(
        val url: String,
        val title: String
    ) : NavigationState() {
        override fun toString(): String = "FANDOM_GUIDELINES(url=$url, title=$title)"
    }

    data class GalvoNoState(
        val fandomId: String
    ) : NavigationState() {
        override fun toString(): String = "FANDOM_INFO(fandomId=$fandomId)"
    }

    /**
     * wikiId may be null, and two states with null ids are equal.
     */
    data class FandomNotificationsState(
        val wikiId: String?
    ) : NavigationState() {
        override fun toString(): String = "FANDOM_NOTIFICATIONS(wikiId=$wikiId)"
    }

    /**
     * Equality here depends on SelectedWikiConfiguration's own equals.
     */
    data class FandomSearchState(
        val configuration: SelectedWikiConfiguration
    ) : NavigationState() {
        override fun toString(): String = "FANDOM_SEARCH(configuration=$configuration)"
    }

    /**
     * Unlike the data classes, equals and hashCode are written by hand and depend only on
     * fandomId, which has a private setter.
     */
    class OpenFandomState protected constructor() : NavigationState() {
        var fandomId: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenFandomState) return false
            return fandomId == other.fandomId
        }

        override fun hashCode(): Int = fandomId!!.hashCode()

        override fun toString(): String = "OPEN_FANDOM(fandomId=$fandomId)"
    }

    data class ProfileState(
        val userId: String
    ) : NavigationState() {
        override fun toString(): String = "PROFILE(userId=$userId)"
    }

    /**
     * Each object is a single instance, so it equals only itself, which the view model's state
     * comparison depends on.
     */
    object Close : NavigationState()

    object Start : NavigationState()

    object Explore : NavigationState()

    object Home : NavigationState()

    object Loading : NavigationState()

    object Logout : NavigationState()
}
