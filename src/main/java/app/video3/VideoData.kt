/*
 * Pairs a successful video result with its optional pre-roll ad URL.
 */
package app.video3

data class VideoData(val videoSuccess: VideoSuccess, val vastUrl: String?)
