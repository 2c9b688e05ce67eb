/*
 * Hands back the fragment given at construction each time it is invoked.
 */
package app.discussions.di

import androidx.fragment.app.Fragment

class DiscussionsTrackingFragmentProvider(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
