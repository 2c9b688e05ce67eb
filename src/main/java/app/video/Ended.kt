/*
 * Signals that playback finished; the dispatcher maps it to trackEnd.
 */
package app.video

object Ended : VideoEvent()
