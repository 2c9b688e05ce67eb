/*
 * Collects analytics events and asks the EventManager to flush queued events whenever an activity
 * starts. On construction it registers itself for Application lifecycle callbacks and requests an
 * immediate send of anything already pending. trackEvent attaches extra info from the
 * context-based provider before handing the event to the manager.
 */
package analytics.dummy

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import event.WikiaEvent
import extrainfo.ContextExtraInfoProvider
import extrainfo.ExtraInfoProvider

class ActivityTracker(
    context: Context,
    private val mEventsManager: EventManager,
) : Application.ActivityLifecycleCallbacks {

    var screenName: String? = null
    private val extraInfoProvider: ExtraInfoProvider = ContextExtraInfoProvider(context)

    init {
        // The cast requires applicationContext to be an Application, otherwise construction throws
        // ClassCastException.
        val application = context.applicationContext as Application
        application.registerActivityLifecycleCallbacks(this)
        mEventsManager.sendEvents()
    }

    fun trackEvent(event: WikiaEvent, useContext: Boolean) {
        event.setExtraInfo(extraInfoProvider.getExtraInfo(useContext))
        mEventsManager.addEvent(event)
    }

    override fun onActivityStarted(activity: Activity) {
        // Only launches a send if no send job is active and the post policy accepts the pending
        // list.
        mEventsManager.sendEvents()
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
}
