/*
 * Receives notice that an interest was opened, given its id.
 */
package com.midelin.app.shortcuts

interface FandomShortcutsManager {
    fun interestOpened(interestId: String)
}
