/*
 * Base activity that wires dependency scope and lifecycle tracking: onCreate injects the fragment
 * scope and fetches the event tracker from the application, and the start, resume, pause and stop
 * callbacks each report to that tracker after the superclass runs.
 */
package appsupport

import android.content.res.Configuration
import android.os.Bundle
import analytics.dummy.EventTracker
import app.core2.ScopedActivity
import app.di8.injectFragmentScope
import com.midelin.app.FandomKoinApplication

abstract class BaseActivity : ScopedActivity() {

    /**
     * Set in onCreate; the later lifecycle callbacks rely on it already being assigned.
     */
    private lateinit var eventTracker: EventTracker

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) =
            super.applyOverrideConfiguration(overrideConfiguration)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectFragmentScope(this)
        eventTracker = FandomKoinApplication.fromContext(this).eventTracker()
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
