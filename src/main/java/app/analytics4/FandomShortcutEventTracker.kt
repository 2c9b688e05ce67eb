/*
 * Binds the shared slot and navigation events to the "fandom-shortcut" category and adds nothing
 * else.
 */
package app.analytics4

import analytics.dummy.EventTracker

class FandomShortcutEventTracker(eventTracker: EventTracker) :
    CategoryEventTracker(eventTracker, "fandom-shortcut")
