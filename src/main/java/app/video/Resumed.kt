/*
 * Signals resumed playback; the dispatcher maps it to trackResume.
 */
package app.video

object Resumed : VideoEvent()
