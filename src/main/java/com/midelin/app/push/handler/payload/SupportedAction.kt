package com.midelin.app.push.handler.payload

sealed class SupportedAction {
    // Each action gets its own id, offset from the notification's id
    fun getActionId(id: Int): Int {
        // For id 100 the ids are Open 100, Like 101, Dislike 102, Upvote 103 and Reply 104, so
        // base ids fewer than five apart overlap.
        return when (this) {
            is Open -> id
            is Like -> id + 1
            is Dislike -> id + 2
            is Upvote -> id + 3
            is Reply -> id + 4
        }
    }
}
