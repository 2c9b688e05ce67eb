package app.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cydanix.tracker.EventTracker
import com.cydanix.tracker.EventTrackerProvider

abstract class EventTrackingActivity : AppCompatActivity() {

  private lateinit var eventTracker: EventTracker

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The Application must implement EventTrackerProvider or this cast throws. Every later
    // lifecycle callback needs this tracker set.
    eventTracker = (application as EventTrackerProvider).provideEventTracker()
  }

  override fun onPause() {
    super.onPause()
    eventTracker.onPause(this)
  }

  override fun onResume() {
    super.onResume()
    eventTracker.onResume(this)
  }

  override fun onStart() {
    super.onStart()
    eventTracker.onStart(this)
  }

  override fun onStop() {
    super.onStop()
    eventTracker.onStop(this)
  }
}
