/*
 * Sealed base for feed load outcomes, split by fetchFeed's two branches.
 */
package app.feed6

sealed class PersonalFeedResult
