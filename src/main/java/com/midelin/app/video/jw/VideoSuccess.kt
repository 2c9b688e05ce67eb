/*
 * Playable source URLs, plus tags used to build the ad URL.
 */
package com.midelin.app.video.jw

data class VideoSuccess(val sources: List<String>, val vtags: String) : VideoResult()
