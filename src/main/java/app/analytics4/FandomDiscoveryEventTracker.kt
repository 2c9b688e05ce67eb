/*
 * Binds the shared slot and navigation events to the "fandom-discovery" category and adds nothing
 * else.
 */
package app.analytics4

import analytics.dummy.EventTracker

class FandomDiscoveryEventTracker(eventTracker: EventTracker) :
    CategoryEventTracker(eventTracker, "fandom-discovery")
