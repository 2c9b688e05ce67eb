/*
 * Builds PostCreationViewModel for a ViewModelProvider, passing on the discussion data, optional
 * thread and draft index it was given.
 */
package com.cydanix.discussions.post.creation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.Thread

internal class PostCreationViewModelFactory(
    private val discussionData: DiscussionData,
    private val thread: Thread?,
    private val draftIndex: Long?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts any supertype, such as ViewModel itself; any other
        // requested class throws.
        if (modelClass.isAssignableFrom(PostCreationViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PostCreationViewModel(discussionData, thread, draftIndex) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
