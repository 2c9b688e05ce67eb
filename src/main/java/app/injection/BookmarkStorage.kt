package app.injection

/**
 * Schedules or cancels the shortcuts refresh job; sign-out cancels it.
 */
interface BookmarkStorage {
    fun schedule()
    fun cancel()
}
