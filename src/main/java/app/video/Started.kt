/*
 * Signals that playback started; the dispatcher maps it to trackPlay.
 */
package app.video

object Started : VideoEvent()
