/*
 * Signals that playback is buffering; the dispatcher maps it to trackBuffer.
 */
package app.video

object Buffering : VideoEvent()
