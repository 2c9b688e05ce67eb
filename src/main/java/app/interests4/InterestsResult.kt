/*
 * Sealed base for interest results, which makes a `when` over its subclasses exhaustive.
 */
package app.interests4

sealed class InterestsResult
