/*
 * Card events under the "card-topic" category, with no overrides.
 */
package app.analytics4

import analytics.dummy.EventTracker

class TopicCardEvents(eventTracker: EventTracker) : CardEvents(eventTracker, "card-topic")
