/*
 * Defines two navigation modes as FandomViewFlag objects: discover is enabled with the default
 * icon, editorial is disabled with its own icon.
 */
package app.fandom

import com.midelin.app.R

sealed class FandomNavMode : FandomViewFlag {

    open val iconRes: Int = R.drawable.ic_discover

    object DiscoverNavMode : FandomNavMode() {
        override val isEnabled = true
    }

    object EditorialNavMode : FandomNavMode() {
        override val isEnabled = false
        override val iconRes = R.drawable.ic_editorial_nav
    }
}
