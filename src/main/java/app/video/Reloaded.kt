/*
 * Signals a reload; the dispatcher maps it to trackLoad, which logs the view and the title.
 */
package app.video

object Reloaded : VideoEvent()
