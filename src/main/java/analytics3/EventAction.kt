/*
 * Wraps a categorized user action and its label as a WikiaEvent of type "event".
 */
package analytics3

import event.WikiaEvent

internal class EventAction(
    userId: String,
    private val eventCategory: String,
    action: String,
    label: String,
) :
    WikiaEvent(userId, action, label) {

    override val type = "event"
}
