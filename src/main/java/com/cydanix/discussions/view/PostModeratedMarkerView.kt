package com.cydanix.discussions.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.midelin.app.R

/**
 * Line on a post card telling that the post is reported or deleted; gone when it is neither.
 * Deleted wins over reported.
 */
class PostModeratedMarkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var reported = false
    private var deleted = false

    init {
        visibility = GONE
    }

    fun setReported(reported: Boolean) {
        this.reported = reported
        refresh()
    }

    fun setDeleted(deleted: Boolean) {
        this.deleted = deleted
        refresh()
    }

    private fun refresh() {
        visibility = if (reported || deleted) VISIBLE else GONE
        if (deleted) setText(R.string.post_deleted) else if (reported) setText(R.string.post_reported)
    }
}
