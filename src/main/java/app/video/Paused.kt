/*
 * Signals that playback paused; the dispatcher maps it to trackPause.
 */
package app.video

object Paused : VideoEvent()
