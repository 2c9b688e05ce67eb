/*
 * BookmarkStorage implementation whose schedule and cancel calls do nothing.
 */
package app.injection

class NoOpShortcutsScheduler : BookmarkStorage {
    override fun cancel() = Unit
    override fun schedule() = Unit
}
