/*
 * Publishes FandomShortcutInfo lists as the app's dynamic shortcuts through the platform
 * ShortcutManager, or removes them all.
 */
package app.injection

import android.annotation.TargetApi
import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.Build

@TargetApi(Build.VERSION_CODES.O)
class ShortcutManagerPublisher(private val context: Context) : ShortcutPublisher {

    private val shortcutManager = context.getSystemService(ShortcutManager::class.java)

    override fun publish(shortcuts: List<FandomShortcutInfo>) {
        // Each shortcut's name serves as its id and both labels. The list is cut to the platform
        // limit; for example, with a limit of 4 only the first four entries are kept, the discover
        // entry included.
        val androidShortcuts = shortcuts.map { shortcut ->
            ShortcutInfo.Builder(context, shortcut.name)
                .setShortLabel(shortcut.name)
                .setLongLabel(shortcut.name)
                .setIcon(shortcut.icon)
                .setIntent(shortcut.intent)
                .build()
        }.take(shortcutManager.maxShortcutCountPerActivity)

        // Setting dynamicShortcuts replaces the whole previous set.
        shortcutManager.dynamicShortcuts = androidShortcuts
    }

    override fun clear() {
        shortcutManager.dynamicShortcuts = emptyList()
    }
}
