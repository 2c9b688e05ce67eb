/*
 * Screen contract the presenter drives; times arrive as separate hour and minute values.
 */
package com.midelin.app.settings.notifications

interface DoNotDisturbView {
    fun displayStartTime(hour: Int, minute: Int)
    fun displayEndTime(hour: Int, minute: Int)
    fun displayClock(timeFrame: TimeFrame, hour: Int, minute: Int)

    fun setDoNotDisturb(checked: Boolean)
}
