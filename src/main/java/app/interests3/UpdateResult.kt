/*
 * Base type for InterestsUpdater outcomes, letting callers match them exhaustively.
 */
package app.interests3

sealed class UpdateResult
