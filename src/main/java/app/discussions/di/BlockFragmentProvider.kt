/*
 * Returns the fragment passed at construction, unchanged, on every invoke.
 */
package app.discussions.di

import androidx.fragment.app.Fragment

class BlockFragmentProvider(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
