/*
 * Outcome of fetching poll images: a list of successful image results, a failure with no detail,
 * or nothing.
 */
package com.cydanix.discussions.data.creator

sealed class PollImagesResult {
    data class Success(val results: List<ImageResult.Success>) : PollImagesResult()
    object Error : PollImagesResult()
    object Empty : PollImagesResult()
}
