/*
 * State for a failed request while online and without a fallback URL.
 */
package app.video3

object VideoUnavailable : VideoResult()
