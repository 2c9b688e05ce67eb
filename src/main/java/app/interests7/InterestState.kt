/*
 * Outcomes of loading an interest: no connection, a generic error, or loaded details.
 */
package app.interests7

sealed class InterestState {
    class NoConnection: InterestState()
    class Error: InterestState()
    data class Success(val details: InterestDetails): InterestState()
}
