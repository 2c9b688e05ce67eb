package com.midelin.app.fab

/**
 * Actions of FloatingActionMenu, carrying both the view resources (icon, label, view id) and the action id.
 */
sealed class ItemAction {
    abstract val actionId: Int
    abstract val viewId: Int
    abstract val iconResId: Int
    abstract val labelResId: Int
    abstract val enabled: Boolean

    companion object {
        /**
         * Each ItemAction subclass takes one of these values as its actionId.
         */
        const val ACTION_POST = 1
        const val ACTION_POLL = 2
        const val ACTION_QUIZ = 3
    }
}
