package app.donotdisturb

import android.content.SharedPreferences
import app.device.DateUtils2
import java.util.Calendar

class DoNotDisturbPreferences(
  private val sharedPreferences: SharedPreferences,
  private val timeProvider: DateUtils2
) {

  val isEnabled: Boolean
    get() = sharedPreferences.getBoolean(
      ENABLED,
      DEFAULT_ENABLED
    )

  /**
   * True only when enabled and the current minute lies inside the window; an equal start and end
   * never counts as active.
   */
  val isActive: Boolean
    get() {
      if (isEnabled) {
        val currentTime: Int = timeProvider.getMinutesOfDay()
        val start = startTime
        val end = endTime
        // Same-day window with both ends inclusive, e.g. 420..1320 covers 07:00 through 22:00.
        return if (start < end) {
          currentTime in start..end
        } else if (end < start) {
          // the range wraps past midnight
          currentTime !in end until start
        } else {
          // start == end is treated as an empty window.
          false
        }
      }
      return false
    }

  val startTime: Int
    get() = sharedPreferences.getInt(START_TIME, DEFAULT_START_TIME)

  val endTime: Int
    get() = sharedPreferences.getInt(END_TIME, DEFAULT_END_TIME)

  /**
   * Most recent window that started at or before now. When start > end the end moves to the next
   * day if now is at or past the start minute, else the start moves to the previous day; both move
   * back a day if now is still before the start. Seconds and milliseconds keep the current clock's
   * values.
   */
  val doNotDisturbRange: DoNotDisturbRange
    get() {
      val currentTime = Calendar.getInstance()
      val startTime = startTime
      val endTime = endTime
      val start = Calendar.getInstance()
      val end = Calendar.getInstance()
      if (startTime > endTime) {
        if (currentTime.get(Calendar.HOUR_OF_DAY) * 60 + currentTime.get(Calendar.MINUTE) >= startTime) {
          end.add(Calendar.DAY_OF_YEAR, 1)
        } else {
          start.add(Calendar.DAY_OF_YEAR, -1)
        }
      }
      start.set(Calendar.HOUR_OF_DAY, startTime / 60)
      start.set(Calendar.MINUTE, startTime % 60)
      end.set(Calendar.HOUR_OF_DAY, endTime / 60)
      end.set(Calendar.MINUTE, endTime % 60)
      if (currentTime.before(start)) {
        start.add(Calendar.DAY_OF_YEAR, -1)
        end.add(Calendar.DAY_OF_YEAR, -1)
      }
      return DoNotDisturbRange(start.time, end.time)
    }

  fun setEnabled(value: Boolean) {
    // apply() updates the in-memory value at once, so the getters see it immediately while the
    // disk write finishes later.
    sharedPreferences.edit()
        .putBoolean(ENABLED, value)
        .apply()
  }

  fun setStartTime(startTime: Int) {
    sharedPreferences.edit()
        .putInt(START_TIME, startTime)
        .apply()
  }

  fun setEndTime(endTime: Int) {
    sharedPreferences.edit()
        .putInt(END_TIME, endTime)
        .apply()
  }

  companion object {

    private const val ENABLED = "doNotDisturbEnabled"
    private const val START_TIME = "doNotDisturbStartTime"
    private const val END_TIME = "doNotDisturbEndTime"
    private const val DEFAULT_ENABLED = false
    /**
     * 900 + 420 = 1320 (22:00), and 420 is 07:00, so the default window wraps past midnight.
     */
    private const val DEFAULT_START_TIME = 900 + 420
    private const val DEFAULT_END_TIME = 420
  }
}
