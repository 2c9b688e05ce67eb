/*
 * Ignores opened interests: no date is stored and no refresh is scheduled.
 */
package com.midelin.app.shortcuts

class FandomShortcutsManagerV19 : FandomShortcutsManager {
    override fun interestOpened(interestId: String) {
        // No-op
    }
}
