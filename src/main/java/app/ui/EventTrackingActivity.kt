package app.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import analytics.ThreadDelegate
import analytics.dummy.EventTracker

abstract class EventTrackingActivity : AppCompatActivity() {

  private lateinit var eventTracker: EventTracker

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The Application must implement ThreadDelegate or this cast throws. Every later
    // lifecycle callback needs this tracker set.
    eventTracker = (application as ThreadDelegate).eventTracker()
  }

  override fun onPause() {
    super.onPause()
    eventTracker.trackPause(this)
  }

  override fun onResume() {
    super.onResume()
    eventTracker.trackResume(this)
  }

  override fun onStart() {
    super.onStart()
    eventTracker.trackStart(this)
  }

  override fun onStop() {
    super.onStop()
    eventTracker.trackStop(this)
  }
}
