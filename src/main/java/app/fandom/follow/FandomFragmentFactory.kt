/*
 * Picks the fragment for the followed fandom: a null fandom gets NoFandomFollowedFragment, and any
 * other gets SelectedFandomFragment keyed by its id.
 */
package app.fandom.follow

import androidx.fragment.app.Fragment
import app.fandom.selectedinterest.SelectedFandomFragment
import w6.FollowedFandom

class FandomFragmentFactory {
    fun createFragment(fandom: FollowedFandom?): Fragment {
        return when (fandom) {
            null -> NoFandomFollowedFragment()
            else -> SelectedFandomFragment.newInstance(fandom.id)
        }
    }
}
