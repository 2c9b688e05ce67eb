/*
 * Records a click on a URL in a post, and whether it was video.
 */
package com.cydanix.discussions.listener

interface PostTrackingHandler {
    fun trackOpenGraphClick(postId: String, url: String, isVideo: Boolean)
}
