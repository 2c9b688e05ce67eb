/*
 * The display calls the presenter makes for the switch, the start and end times, and time
 * announcements.
 */
package app.donotdisturb

interface DoNotDisturbView {

  fun displayStartTime(hour: Int, minute: Int)

  fun showEnabled(enabled: Boolean)

  fun displayEndTime(hour: Int, minute: Int)

  fun announceTime(event: DoNotDisturbEvent, hour: Int, minute: Int)
}
