/*
 * Binds one countdown thread to a card. The first image or Open Graph section of the body goes
 * into a nested, non-scrolling list, and the counter, upvote, comments, share, tags and overflow
 * menu are filled in and wired to click streams. Every subscription that bind and its helpers
 * create is collected in one CompositeDisposable. unbind clears that collection, releases the
 * visible sections and empties the list, so it should run before the holder is bound to another
 * thread. Clicks are passed to the listeners together with a TrackingBundle built from the
 * tracking screen and the thread.
 */
package com.cydanix.discussions.post.threadlist.adapter

import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.Space
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.view.CounterView
import com.cydanix.discussions.view.HeartIconView
import com.cydanix.discussions.view.MaxHeightRecyclerView
import com.cydanix.discussions.view.TagsLabelView
import discussions.thread.CounterBinder
import ui.decorations.ListSpacingDecoration
import io.reactivex.disposables.CompositeDisposable
import app.ui.extensions.addTo
import app.ui.extensions.setVisibleOrGone
import listeners.ClickListener
import listeners.ThreadOptionListener
import app.moderation.ThreadStateCache
import com.jakewharton.rxbinding3.widget.itemClicks
import app.list.ListItem
import app.list.CategoryListAdapter
import app.list.DelegateAdapter
import com.cydanix.commons.recycler.adapter.disposeVisible
import com.midelin.app.R
import discussion.sections.ImageSection
import discussion.sections.OpenGraphSmallSection
import discussion.sections.OpenGraphSquareSection
import discussion.sections.OpenGraphTextSection
import discussion.sections.OpenGraphWideSection
import discussion.theme.ThemeApplier
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.TrackingBundle
import com.jakewharton.rxbinding3.view.clicks

/**
 * Holds the card's views, the section adapter and the overflow menu for its whole life, and
 * rebinds them per thread through bind and unbind.
 */
class ThreadCounterViewHolder constructor(
    private val itemView: View,
    private val adapterPosition: () -> Int,
    sharedPool: RecyclerView.RecycledViewPool,
    sectionManagers: List<DelegateAdapter<ListItem>>,
    private val onThreadClickedListener: ClickListener?,
    private val onThreadOptionClickedListener: ThreadOptionListener,
    private val trackingContext: DiscussionsTracker.TrackingScreen,
    private val themeDecorator: ThemeApplier,
    private val counterDecorator: CounterBinder,
    private val countdownEndCallback: (CounterBinder.CounterTrackingData) -> Unit
) {

    /**
     * Shows at most one section per bind, because bind passes a list of zero or one items.
     */
    private val sectionsView: MaxHeightRecyclerView = itemView.findViewById(R.id.thread_sections_wrapper)
    /**
     * Builds the adapter from the given section delegates, so only sections with a matching
     * delegate can render here.
     */
    private val sectionsAdapter = CategoryListAdapter(sectionManagers)

    /**
     * Handed to counterDecorator together with the title, counter, highlight title and space
     * views, which together make up the countdown area.
     */
    private val countdownSwitcher: ViewSwitcher = itemView.findViewById(R.id.counter_background_view_switcher)
    private val counterTitleView: TextView = itemView.findViewById(R.id.counter_title)
    private val counterView: CounterView = itemView.findViewById(R.id.counter)
    private val counterHighlightTitle: View = itemView.findViewById(R.id.counter_highlight_title)

    private val upvoteLayout: View = itemView.findViewById(R.id.upvote_layout)
    private val upvoteCountView: TextView = itemView.findViewById(R.id.upvote_count)
    private val upvoteButton: HeartIconView = itemView.findViewById(R.id.upvote_button)
    private val commentsButton: View = itemView.findViewById(R.id.thread_comments_button)
    private val commentsCountView: TextView = itemView.findViewById(R.id.thread_comments_count)
    private val spaceView: Space = itemView.findViewById(R.id.space)
    private val shareButton: View = itemView.findViewById(R.id.thread_share_button)
    private val moreButton: ImageView = itemView.findViewById(R.id.more_button)
    private val tagsLabelView: TagsLabelView = itemView.findViewById(R.id.article_tags_label)

    /**
     * Collects every subscription made during a bind; unbind clears it, and bind fills it again.
     */
    private val disposables = CompositeDisposable()
    /**
     * Created once in init and reused across binds; the follow and unfollow items are set visible
     * again on each bind by updateFollowMenu.
     */
    private val moreMenu: PopupMenu

    init {
        val context = itemView.context
        // the nested sections list never scrolls vertically on its own
        sectionsView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        sectionsView.adapter = sectionsAdapter
        sectionsView.limitHeight = false
        sectionsView.addItemDecoration(ListSpacingDecoration())
        // Sharing the pool lets section view holders be reused across cards.
        sectionsView.setRecycledViewPool(sharedPool)
        // The wrapper applies the popup style to the menu without changing the item view's own
        // theme.
        moreMenu = PopupMenu(ContextThemeWrapper(itemView.context, R.style.GCDiscussions_PopupMenuStyle), moreButton)
        moreMenu.inflate(R.menu.menu_discussion)
    }

    /**
     * clear disposes the subscriptions but keeps the CompositeDisposable usable for the next bind,
     * unlike dispose.
     */
    fun unbind() {
        sectionsView.disposeVisible()
        disposables.clear()
        sectionsAdapter.setItems(emptyList())
    }

    fun setShareVisible(visible: Boolean) {
        shareButton.setVisibleOrGone(visible)
    }

    fun bind(item: Thread) {
        // With a null listener the click is consumed and does nothing.
        itemView.clicks().subscribe { onThreadClickedListener?.onThreadClicked(item) }.addTo(disposables)
        // A new bundle is built on each click, tracked as a share, and its prefix is passed on to
        // the share listener.
        shareButton.clicks().subscribe { _ ->
            TrackingBundle(trackingContext)
                .withCountdown(item)
                .also {
                    DiscussionsTracker.trackPostShare(item.threadId, it)
                    onThreadOptionClickedListener.onShareClicked(it.prefix, item.threadId, item)
                }
        }.addTo(disposables)

        // Picks only the first media section. For example, a body of [text, OpenGraphWide, Image]
        // shows just the OpenGraphWide section; a body with no match gives an empty list.
        val section = item.body.firstOrNull {
            (it is ImageSection
                || it is OpenGraphSmallSection
                || it is OpenGraphSquareSection
                || it is OpenGraphWideSection
                || it is OpenGraphTextSection)
        }
        // The single match, or nothing, is handed to the adapter as a list of ListItem.
        @Suppress("UNCHECKED_CAST")
        sectionsAdapter.setItems((section?.let { listOf(it) } ?: emptyList()) as List<ListItem>)

        bindCounter(item)
        // The position is read at this bind, not one looked up at click time.
        bindUpvote(item, adapterPosition())
        bindComments(item)
        bindMoreButton(item)
        bindArticleTags(item)
    }

    private fun bindArticleTags(thread: Thread) {
        tagsLabelView.setTags(thread.articleTags)
        tagsLabelView.clicks().subscribe { onThreadClickedListener?.onThreadArticleClicked(thread) }.addTo(disposables)
    }

    /**
     * The theme styles the counter and switcher before counterDecorator binds them. The disposable
     * that bind returns is added to the collection, so unbind disposes it too.
     */
    private fun bindCounter(thread: Thread) {
        themeDecorator.styleCounter(counterView)
        themeDecorator.styleCountdownSwitcher(countdownSwitcher)

        counterDecorator.bind(
            thread,
            countdownSwitcher,
            counterTitleView,
            counterView,
            counterHighlightTitle,
            spaceView,
            countdownEndCallback
        ).addTo(disposables)
    }

    /**
     * Each click is tracked as a more action from a post card before the menu opens.
     */
    private fun bindMoreButton(thread: Thread) {
        moreButton.clicks().subscribe {
            DiscussionsTracker.trackPostMoreAction(
                thread.threadId,
                DiscussionsTracker.CardSource.POST,
                TrackingBundle(trackingContext).withCountdown(thread)
            )
            moreMenu.show()
        }.addTo(disposables)
        // Sets the starting follow state from the listener, since the shared menu may still show
        // the state of a thread bound earlier.
        updateFollowMenu(onThreadOptionClickedListener.isThreadFollowed(thread))
        moreMenu.itemClicks().subscribe { menuItem ->
            val followed = menuItem.itemId == R.id.followDiscussion
            if (followed) onThreadOptionClickedListener.onFollowClicked(thread) else onThreadOptionClickedListener.onUnfollowClicked(thread)
            updateFollowMenu(followed)
        }.addTo(disposables)
    }

    /**
     * Keeps exactly one of the two items visible: followed true hides follow and shows unfollow.
     */
    private fun updateFollowMenu(followed: Boolean) {
        val followMenu = moreMenu.menu.findItem(R.id.followDiscussion)
        val unfollowMenu = moreMenu.menu.findItem(R.id.unfollowDiscussion)
        followMenu.isVisible = !followed
        unfollowMenu.isVisible = followed
    }

    private fun applyUpvoteState(upvoted: Boolean, animated: Boolean) {
        themeDecorator.styleUpVote(upvoteButton, upvoteCountView, false, upvoted, animated)
    }

    /**
     * The first state is applied without animation. A click flips the current upvote state, and
     * the view changes only when onVoteClicked returns true. The count is then read again so it
     * shows the state after the vote.
     */
    private fun bindUpvote(thread: Thread, position: Int) {
        val initialState = upvoteState(thread)
        applyUpvoteState(initialState.isUpVoted, false)
        upvoteCountView.text = initialState.upVotesCount.toString()
        upvoteLayout.clicks()
            .subscribe({
                val newUpvoteState = !upvoteState(thread).isUpVoted
                if (onThreadOptionClickedListener.onVoteClicked(thread, newUpvoteState, position)) {
                    applyUpvoteState(newUpvoteState, true)
                    upvoteCountView.text = upvoteState(thread).upVotesCount.toString()
                }
            }).addTo(disposables)
    }

    private fun bindComments(thread: Thread) {
        val postId = thread.postId
        // Prefers a count held in ThreadStateCache for this post and falls back to the thread's
        // postCount.
        val commentsCount = ThreadStateCache.getCommentsCountOrDefault(postId, thread.postCount)
        commentsCountView.text = commentsCount.toString()

        // Added with add directly; the subscription is still cleared by unbind like the others.
        disposables.add(commentsButton.clicks().subscribe({
            // The reply start is tracked before the listener opens the replies.
            DiscussionsTracker.trackStartReplyFromPost(
                thread.threadId,
                TrackingBundle(trackingContext).withCountdown(thread)
            )
            onThreadClickedListener?.onRepliesClicked(thread)
        }))
    }
}
