/*
 * Batches analytics events and posts them through ClickstreamApi on the given coroutine scope.
 * addEvent emits into a shared flow, and a collector started in init appends each event to
 * pendingEvents. When EventPostPolicy accepts the grown list, the collector starts a send.
 * sendEvents requests a send from outside, but only when no send job is running.
 */
package analytics.dummy

import app.tracking2.ClickstreamApi
import app.tracking2.WikiaEventPackager
import callback.ErrorCallback
import event.WikiaEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class EventManager(
    private val shouldPostEvents: EventPostPolicy,
    private val eventSender: ClickstreamApi,
    private val absWikiaEventPackager: WikiaEventPackager,
    private val exceptionLogger: ErrorCallback,
    private val coroutineScope: CoroutineScope,
) {

    private var currentJob: Job? = null
    /**
     * With default settings there is no replay, so an event emitted while no collector is
     * subscribed is not kept.
     */
    private val eventsFlow = MutableSharedFlow<WikiaEvent>()
    private var pendingEvents: List<WikiaEvent> = emptyList()

    init {
        coroutineScope.launch {
            eventsFlow
                .map { event ->
                    pendingEvents += event
                    pendingEvents
                }
                .filter { eventsList ->
                    shouldPostEvents.shouldPost(eventsList)
                }
                .collect {
                    sendEventsWithJobCancel()
                }
        }
    }


    fun addEvent(event: WikiaEvent) {
        coroutineScope.launch { eventsFlow.emit(event) }
    }

    fun sendEvents() {
        if ((currentJob == null || currentJob?.isActive == false) && shouldPostEvents.shouldPost(
                pendingEvents
            )
        ) {
            coroutineScope.launch { sendEventsWithJobCancel() }
        }
    }

    private suspend fun packageAndSend(events: List<WikiaEvent>) {
        // An empty snapshot returns without packaging or any network call.
        if (events.isEmpty()) return
        val dto = absWikiaEventPackager.packageEvents(events)
        eventSender.sendEvents(dto)
    }

    // Cancels any running send before starting a new one with the pending events
    private suspend fun sendEventsWithJobCancel() {
        coroutineScope {
            // Waits for any earlier send to stop first. If that send is cancelled before its drop
            // runs, its events stay in pendingEvents for this send.
            currentJob?.cancelAndJoin()
            currentJob = launch {
                // Snapshot taken before the send, so events added during it survive the later drop
                // of list.size entries.
                val list = pendingEvents
                try {
                    packageAndSend(list)
                    // The sent events are removed only after a successful send. A failure keeps them
                    // for the next attempt.
                    pendingEvents = pendingEvents.drop(list.size)
                } catch (e: Exception) {
                    exceptionLogger.onError(e)
                }
            }
        }
    }
}
