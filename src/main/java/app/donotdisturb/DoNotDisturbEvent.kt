/*
 * Tells whether an announced time is the window's start or its end.
 */
package app.donotdisturb

sealed class DoNotDisturbEvent {
  object EndTime : DoNotDisturbEvent()
  object StartTime : DoNotDisturbEvent()
}
