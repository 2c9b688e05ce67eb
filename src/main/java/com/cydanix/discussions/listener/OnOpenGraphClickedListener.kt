/*
 * Callback for a clicked URL; the image URL and title default to String.EMPTY, and isVideo
 * defaults to false.
 */
package com.cydanix.discussions.listener

import android.content.Context
import com.cydanix.commons.extensions.EMPTY

interface OnOpenGraphClickedListener {
    fun onUrlClicked(
        context: Context,
        url: String,
        imageUrl: String = String.EMPTY,
        title: String = String.EMPTY,
        isVideo: Boolean = false
    )
}
