/*
 * Card events under the "card-main" category, with no overrides.
 */
package app.analytics4

import analytics.dummy.EventTracker

class MainCardEvents(eventTracker: EventTracker) : CardEvents(eventTracker, "card-main")
