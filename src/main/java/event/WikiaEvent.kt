package event

import extrainfo.ExtraInfo

/**
 * One clickstream event, stamped when it is created; type is its kind ("event", "view"), sent as
 * its category. The visit id comes with the extra info set when the event is tracked.
 */
abstract class WikiaEvent(
    val userId: String?,
    val action: String,
    val label: String,
) {
    abstract val type: String

    val timestamp: Long = System.currentTimeMillis()

    val category: String
        get() = type

    var visitId: String? = null
        private set

    fun setExtraInfo(extraInfo: ExtraInfo) {
        visitId = extraInfo.visitId
    }
}
