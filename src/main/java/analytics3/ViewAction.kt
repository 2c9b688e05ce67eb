/*
 * Records a screen view as a WikiaEvent with action "view" and type "view".
 */
package analytics3

import event.WikiaEvent

internal class ViewAction(userId: String, screenName: String) :
    WikiaEvent(userId, "view", screenName) {
    override val type = "view"
}
