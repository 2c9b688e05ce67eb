/*
 * Successful result plus pre-roll ad URL, null when none applies.
 */
package com.midelin.app.video.jw

data class VideoData(val videoSuccess: VideoSuccess, val vastUrl: String?)
