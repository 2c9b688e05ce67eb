/*
 * Publishes or clears the app's list of dynamic launcher shortcuts.
 */
package com.midelin.app.shortcuts

interface AndroidShortcutManager {
    fun setShortcuts(shortcuts: List<FandomShortcutInfo>)
    fun clearShortcuts()
}
