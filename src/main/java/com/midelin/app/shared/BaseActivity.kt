/*
 * Base for activities that forwards each start, resume, pause and stop callback to an event
 * tracker after the framework's own handling, and skips override configurations on API 21 and 22.
 * The tracker is taken from the application object in onCreate, so the lifecycle forwards rely on
 * onCreate having run first.
 */
package com.midelin.app.shared

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.midelin.app.FandomApplication
import com.cydanix.tracker.EventTracker

abstract class BaseActivity : AppCompatActivity() {

    private lateinit var eventTracker: EventTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventTracker = FandomApplication.app(this).provideEventTracker
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // The override configuration is not applied on API 21 and 22
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Returning without calling super leaves the activity's base configuration in place on
            // those versions.
            return
        }
        super.applyOverrideConfiguration(overrideConfiguration)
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
