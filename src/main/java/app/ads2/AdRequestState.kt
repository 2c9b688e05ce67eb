/*
 * Memberless sealed base whose subclasses, such as EmptyAdRequest, stand for request states.
 */
package app.ads2

sealed class AdRequestState
