/*
 * Builds platform ShortcutInfo objects from shortcut descriptions and sets them as the app's
 * dynamic shortcuts.
 */
package com.midelin.app.shortcuts

import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import com.midelin.core.qualifier.ForApplication

class AndroidShortcutManagerV26(@ForApplication private val context: Context) : AndroidShortcutManager {

    private val shortcutManager = context.getSystemService(ShortcutManager::class.java)

    override fun setShortcuts(shortcuts: List<FandomShortcutInfo>) {
        // Entries past maxShortcutCountPerActivity are dropped in order: a limit of 4 with 6
        // entries loses the last 2.
        val shortcutInfos = shortcuts.map {
            // The name is both id and label, so equal names share one id.
            ShortcutInfo.Builder(context, it.name)
                    .setShortLabel(it.name)
                    .setLongLabel(it.name)
                    .setIcon(it.icon)
                    .setIntent(it.intent)
                    .build()
        }.take(shortcutManager.maxShortcutCountPerActivity)

        shortcutManager.setDynamicShortcuts(shortcutInfos)
    }

    override fun clearShortcuts() {
        shortcutManager.setDynamicShortcuts(emptyList())
    }
}
