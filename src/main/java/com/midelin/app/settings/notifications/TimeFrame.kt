/*
 * Tells the clock picker whether the start or end time is being edited.
 */
package com.midelin.app.settings.notifications

sealed class TimeFrame {
    object Start : TimeFrame()
    object End : TimeFrame()
}
