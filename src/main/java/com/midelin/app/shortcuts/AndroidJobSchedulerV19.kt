/*
 * Job scheduler whose schedule and cancel calls do nothing at all.
 */
package com.midelin.app.shortcuts

class AndroidJobSchedulerV19 : AndroidJobScheduler {
    override fun scheduleShortcutsRefresh() {
        // No-op
    }

    override fun cancelShortcutsRefresh() {
        // No-op
    }
}
