/*
 * Groups listeners, theme, discussion data, callbacks and a host fragment for the thread view in
 * one mutable holder; each lateinit field must be assigned before it is read, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package app.discussions.di

import androidx.fragment.app.Fragment
import app.discussions.navigation.ModerationStateProvider
import app.discussions.navigation.SelectionListener
import app.discussions.postlist.LoadMoreListener
import com.cydanix.discussions.data.Poll
import com.cydanix.discussions.data.DiscussionData
import discussion.theme.DiscussionTheme
import com.cydanix.discussions.post.postlist.adapter.PostViewHolder.OnPostOptionClickListener as ThreadOptionListener
import discussions.thread.CounterBinder

class ThreadViewState {
    lateinit var threadOptionListener: ThreadOptionListener
    lateinit var postTracking: SelectionListener
    lateinit var loadMore: LoadMoreListener
    lateinit var theme: DiscussionTheme
    lateinit var discussionData: DiscussionData
    /**
     * The only field with an initial value, so it can be read before setup and starts out false.
     */
    var isDisplayed = false
    lateinit var moderationStateProvider: ModerationStateProvider
    lateinit var onThreadPollVoted: (String, String, Poll, String) -> Unit
    lateinit var countdownEndCallback: (CounterBinder.CounterTrackingData) -> Unit
    lateinit var fragment: Fragment
}
