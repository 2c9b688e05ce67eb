/*
 * Outcome of loading an interest: details found, missing after an error, or unavailable without a
 * connection.
 */
package app.interests8

import app.interests7.InterestDetails

sealed class ThemeLoadResult {
    data class Success(val details: InterestDetails) : ThemeLoadResult()
    class Missing : ThemeLoadResult()
    class Unavailable : ThemeLoadResult()
}
