/*
 * Update result for empty responses, non-401 failures and stream errors.
 */
package app.interests3

object UpdateFailed : UpdateResult()
