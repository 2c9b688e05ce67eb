/*
 * Sealed root of interest events, so a when over them is exhaustive.
 */
package app.interests.presentation

sealed class InterestEvent
