/*
 * Sealed base type for the playback events that the dispatcher maps onto tracker calls.
 */
package app.video

sealed class VideoEvent
