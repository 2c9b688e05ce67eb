/*
 * Returns the same fragment it was constructed with on every invoke.
 */
package app.discussions.di

import androidx.fragment.app.Fragment

class PostAnalyticsFragmentProvider(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
