package app.host

/**
 * The activity hosting the thread screen: told when the shown state changes and when the post to
 * present is the last one in the list.
 */
interface ThreadHostCallback {
    fun updateActionBar()
    fun onTargetIsLastItem()
}
