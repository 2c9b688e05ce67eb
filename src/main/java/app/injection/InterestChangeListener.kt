/*
 * Callback contract through which code reports a change to an interest, identified by its id.
 */
package app.injection

interface InterestChangeListener {
    fun onInterestChanged(interestId: String)
}
