package analytics.dummy

import app.device.DateUtils2
import event.WikiaEvent

class EventPostPolicy(private val timeProvider: DateUtils2) {

    // Post once 30 events are queued or the oldest one is more than 40 seconds old
    fun shouldPost(events: List<WikiaEvent>): Boolean {
        // An empty list never posts, and this guard keeps events[0] from throwing.
        if (events.isEmpty()) return false
        return events.size >= 30 || timeProvider.getNowMillis() - events[0].timestamp > 40_000
    }

    companion object
}
