/*
 * Shortcut manager whose set and clear calls do nothing at all.
 */
package com.midelin.app.shortcuts

class AndroidShortcutManagerV19 : AndroidShortcutManager {
    override fun clearShortcuts() {
        // No-op
    }

    override fun setShortcuts(shortcuts: List<FandomShortcutInfo>) {
        // No-op
    }
}
