package com.cydanix.discussions.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.cydanix.discussions.data.EditPostData

/**
 * Base receiver for the edit-completed broadcast. Subclasses see the edited post.
 */
abstract class EditPostBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != BROADCAST_EDIT_POST) return
        val data = intent.getSerializableExtra(KEY_EDIT_POST_DATA) as? EditPostData ?: return
        onEditedPostReceived(data)
    }

    protected abstract fun onEditedPostReceived(response: EditPostData)

    companion object {
        const val BROADCAST_EDIT_POST = "BROADCAST_EDIT_POST_COMPLETED"
        private const val KEY_EDIT_POST_DATA = "keyEditPostData"

        @JvmStatic
        fun getIntent(data: EditPostData): Intent =
            Intent(BROADCAST_EDIT_POST).putExtra(KEY_EDIT_POST_DATA, data)
    }
}
