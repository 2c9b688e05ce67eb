/*
 * State for a device found offline before or after a request.
 */
package app.video3

object VideoOffline : VideoResult()
