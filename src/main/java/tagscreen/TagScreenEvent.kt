/*
 * Tag screen analytics events, each carrying the name sent to tracking.
 */
package tagscreen

enum class TagScreenEvent(val eventName: String) {
    SHARE("tag_screen_share"),
    READ_MORE("tag_screen_read_more")
}
