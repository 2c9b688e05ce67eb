/*
 * State emitted first, before the playlist request finishes.
 */
package app.video3

object VideoIdle : VideoResult()
