/*
 * FAB actions; key is the string FabActionTracker passes on.
 */
package app.discussions.tracking2

enum class TrackingAction(val key: String) {
    OPEN("open"),
    POST("post"),
    POLL("poll"),
    QUIZ("quiz")
}
