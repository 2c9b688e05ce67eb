/*
 * Base class for trackers that report under one fixed category. Subclasses pass only an action and
 * a label. Force is false unless given.
 */
package app.analytics4

import analytics.dummy.EventTracker

abstract class BaseTracker(private val eventTracker: EventTracker, private val category: String) {
  protected fun trackEvent(action: String, label: String, force: Boolean = false) {
    eventTracker.trackEvent(category, action, label, force)
  }
}
