/*
 * Holds the action and fandom fields that FabActionTracker passes on.
 */
package app.discussions.tracking2

class FandomViewFabTracking(
    val action: TrackingAction,
    val fandomId: String,
    val fandomName: String
)
