/*
 * Sends the same interest selection events as discovery, but reports them under the
 * fandom-shortcut category.
 */
package com.midelin.app.tracking

import com.cydanix.tracker.EventTracker

class InterestShortcutTracker(eventTracker: EventTracker) : InterestSelectionTracker(eventTracker, "fandom-shortcut")
