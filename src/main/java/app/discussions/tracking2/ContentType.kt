/*
 * Names each discussion content kind with the lowercase string in typeName.
 */
package app.discussions.tracking2

enum class ContentType(val typeName: String) {
    POST("post"),
    POLL("poll"),
    QUIZ("quiz"),
    REPLAY("replay")
}
