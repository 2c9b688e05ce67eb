/*
 * InterestChangeListener implementation that ignores every change notification.
 */
package app.injection

class NoOpInterestChangeListener : InterestChangeListener {
    override fun onInterestChanged(interestId: String) = Unit
}
