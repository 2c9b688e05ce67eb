/*
 * Base activity for the login screens. It gets an event tracker from the application in onCreate
 * and passes the start, resume, pause and stop lifecycle events to it, each after the superclass
 * call.
 */
package com.midelin.app.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cydanix.tracker.EventTracker
import com.cydanix.tracker.EventTrackerProvider

abstract class BaseLoginActivity : AppCompatActivity() {

    private lateinit var eventTracker: EventTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the Application does not implement EventTrackerProvider, this cast throws. The
        // tracker must be set here, before onStart uses it.
        eventTracker = (application as EventTrackerProvider).provideEventTracker()
    }

    override fun onStart() {
        super.onStart()
        eventTracker.onStart(this)
    }

    override fun onResume() {
        super.onResume()
        eventTracker.onResume(this)
    }

    override fun onStop() {
        super.onStop()
        eventTracker.onStop(this)
    }

    override fun onPause() {
        super.onPause()
        eventTracker.onPause(this)
    }
}
