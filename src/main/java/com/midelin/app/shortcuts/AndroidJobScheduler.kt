/*
 * Schedules or cancels a deferred refresh of the app shortcuts.
 */
package com.midelin.app.shortcuts

interface AndroidJobScheduler {
    fun scheduleShortcutsRefresh()
    fun cancelShortcutsRefresh()
}
