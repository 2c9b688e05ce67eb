/*
 * Shows one discussion thread above its replies by mapping a flat list, where index 0 holds the
 * Thread and later indices hold posts, onto rows. Row 0 is the thread, row 1 is a load-more
 * header, rows from 2 are the posts, and an optional last row is a loading or retry footer.
 * getItemViewType picks the row kind, which onCreateViewHolder and onBindViewHolder then send to
 * section delegates or simple holders. The public mutators change the items list or the header and
 * footer flags and then send matching fine-grained notifications, so each index they pass must
 * first go through toViewPosition. Stable ids come from post ids or fixed constants.
 */
package app.discussions.postlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.Thread
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.list.ListItem
import app.list.RecyclableViewHolder
import com.cydanix.discussions.categories.CategoryManager
import app.discussions.navigation.ModerationStateProvider
import app.discussions.postlist.LoadMoreDelegate.LoadMoreState
import app.discussions.tracking.DiscussionsTracker
import discussion.theme.ThemeApplier
import discussions.badges.BadgeMapper
import discussions.thread.CounterBinder
import com.midelin.app.R
import com.cydanix.discussions.post.postlist.adapter.ErrorViewHolder
import com.cydanix.discussions.post.postlist.adapter.NoRepliesViewHolder
import com.cydanix.discussions.post.postlist.adapter.OnReloadListener
import com.cydanix.discussions.post.postlist.adapter.ProgressBarViewHolder
import com.cydanix.discussions.post.postlist.adapter.PostViewHolder.OnPostOptionClickListener as ThreadOptionListener
import com.cydanix.discussions.post.ImageLoader
import com.cydanix.discussions.user.UserStateAdapter

/**
 * A simple adapter to present a thread, a list of posts and custom footers for loading additional posts
 */

internal class PostListAdapter(
        context: Context,
        private val loadMoreInterface: LoadMoreListener,
        onThreadOptionClickedListener: ThreadOptionListener,
        categoryManager: CategoryManager,
        moderationStateProvider: ModerationStateProvider,
        userStateAdapter: UserStateAdapter,
        imageLoader: ImageLoader,
        themeDecorator: ThemeApplier,
        counterDecorator: CounterBinder,
        countdownEndCallback: (counterData: CounterBinder.CounterTrackingData) -> Unit,
        fromPush: Boolean,
        sharedPool: RecyclerView.RecycledViewPool,
        sectionManagers: List<DelegateAdapter<ListItem>>,
        trackingContext: DiscussionsTracker.TrackingScreen,
        avatarResourceProvider: BadgeMapper,
) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Changing the login state rebinds every row, while setting the same value again does nothing.
     */
    var userLoggedIn = userStateAdapter.isUserLoggedIn()
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    private var listener: ThreadViewListener? = null

    /**
     * Despite its name, this state is shown by the load-more header at row 1, not by the footer
     * row.
     */
    private var footerState =  LoadMoreState.LOAD_MORE
    /**
     * Adds the extra last row; showRetry chooses whether that row shows a spinner or a retry view.
     */
    private var footerEnabled = false
    private var showRetry = false


    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Once non-empty, index 0 must be a Thread, since getItemViewType casts it.
     */
    private val items: ArrayList<Post> = ArrayList()

    private val threadDelegate = ThreadSection(
            sharedPool,
            sectionManagers,
            onThreadOptionClickedListener,
            trackingContext = trackingContext,
            categoryManager = categoryManager,
            userStateAdapter = userStateAdapter,
            imageLoader = imageLoader,
            moderationStateProvider = moderationStateProvider,
            themeDecorator = themeDecorator,
            avatarResourceProvider = avatarResourceProvider
    )

    private val counterDelegate = CounterThreadSection(
            sharedPool,
            sectionManagers,
            null,
            onThreadOptionClickedListener,
            trackingContext,
            themeDecorator,
            counterDecorator,
            countdownEndCallback
    )

    private val sectionDelegate = PostDelegate(
            sharedPool = sharedPool,
            sectionManagers = sectionManagers,
            onThreadOptionClickedListener = onThreadOptionClickedListener,
            imageLoader = imageLoader,
            moderationStateProvider = moderationStateProvider,
            themeDecorator = themeDecorator,
            fromPush = fromPush
    )

    private val loadMoreDelegate = LoadMoreDelegate(loadMoreInterface)

    init {
        setHasStableIds(true)
    }

    /**
     * Example: a thread plus two posts with the footer on gives 3 + 1 + 1 = 5 rows. A lone thread
     * always counts 3 rows, and its third row becomes the footer instead of the placeholder while
     * the footer is on.
     */
    override fun getItemCount(): Int = when {
        items.isEmpty() -> 0
        items.size == 1 -> 3 // Thread, load-more header and emptiness placeholder
        else -> items.size + 1 + (if (footerEnabled) 1 else 0) // Posts, load-more header and optional footer
    }

    // region State

    fun getItem(position: Int): Post {
        // Takes an index into items, not a row position, so callers subtract the header offset
        // first.
        return items[position]
    }

    fun getItems(): ArrayList<Post> {
        return items
    }

    fun isItemListEmpty() : Boolean = items.isEmpty()

    /**
     * Example: item index 3 maps to row 4, because row 1 is the header and not an item.
     */
    fun toViewPosition(position: Int): Int {
        return if (position == 0) {
            0 //Thread item
        } else {
            position + 1 //Thread post, taking into account that item at position 1 is the load-more header
        }
    }

    /**
     * Rebinds only row 1, since that is the row that reads this state.
     */
    private fun setFooterState(state: LoadMoreState) {
        footerState = state
        notifyItemChanged(1)
    }

    // endregion

    // region Public API

    fun prependItems(items: List<Post>) {
        // Inserts right after the thread at index 1, so the new posts take rows from 2 onward; for
        // example, five posts become rows 2 to 6. The header is then reset to LOAD_MORE and
        // rebound.
        this.items.addAll(1, items)
        notifyItemRangeInserted(toViewPosition(1), items.size)
        footerState=LoadMoreState.LOAD_MORE
        notifyItemChanged(1)
    }

    fun appendItems(items: List<Post>) {
        // While only the thread is present, the placeholder holds row 2, so its removal is
        // reported before the new rows are inserted there.
        if(isEmptyPlaceholder()){
            notifyItemRemoved(2)
        }
        // Example: with items holding just the thread, end is 1, and three appended posts become
        // rows 2 to 4.
        val end = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(toViewPosition(end), items.size)
    }

    private fun insertPost(index: Int, post: Post) {
        items.add(index, post)
        notifyItemInserted(toViewPosition(index))
    }

    fun replaceItem(index: Int, item: Post) {
        // The list size stays the same, so the row only needs a change notification.
        items.removeAt(index)
        items.add(index, item)
        notifyItemChanged(toViewPosition(index))
    }

    fun replaceWithThread(thread: Thread) {
        // Clears everything, including the footer flags, and then places the thread at index 0.
        reset()
        footerState=LoadMoreState.LOAD_MORE
        insertPost(0, thread)
    }

    fun setItems(items: List<Post>) {
        // Compares by list equality, so an equal list skips the full rebind.
        if (this.items != items) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }
    }

    fun removeItem(index: Int) {
        items.removeAt(index)
        // If only the thread remains, the row count stays at 3 and row 2 turns from the removed
        // post into the placeholder, so that row is changed rather than removed.
        if (!footerEnabled && isEmptyPlaceholder()) notifyItemChanged(2) else notifyItemRemoved(toViewPosition(index))
    }

    private fun isEmptyPlaceholder(): Boolean {
        // True only when the list holds just the thread and the footer is off; a two-item list has
        // a post at row 2, and an enabled footer takes row 2 itself.
        return itemCount == 3 && (
                getItemViewType(0) == THREAD || getItemViewType(0) == COUNTER_THREAD_DELEGATE
                ) && getItemViewType(2) == EMPTY_PLACEHOLDER
    }

    fun reset() {
        footerEnabled=false
        showRetry=false
        this.items.clear()
        notifyDataSetChanged()
    }

    fun setFooterEnabled(enabled: Boolean) {
        // The footer row sits at toViewPosition(items.size); for example, with three items it is
        // row 4.
        if (footerEnabled != enabled) {
            footerEnabled = enabled

            if (enabled) {
                notifyItemInserted(toViewPosition(items.size))
            } else {
                // Cleared so that a later enable starts with the spinner rather than the retry
                // view.
                showRetry = false
                notifyItemRemoved(toViewPosition(items.size))
            }
        }
    }

    fun setRetryVisible(show: Boolean) {
        // Only switches the footer between the spinner and the retry view, and does nothing while
        // the footer is off.
        if (footerEnabled && showRetry != show) {
            showRetry = show
            notifyItemChanged(toViewPosition(items.size))
        }
    }

    /**
     * This and showRetryState both drive the header at row 1, not the footer row.
     */
    fun showLoading() {
        setFooterState(LoadMoreState.LOADING)
    }

    fun showRetryState() {
        setFooterState(LoadMoreState.RETRY)
    }

    fun setListener(listener: ThreadViewListener) {
        this.listener = listener
    }

    fun getPostCount(): Int {
        return items.size
    }

    // endregion

    override fun getItemId(position: Int): Long {
        // Footer rows have no item behind them, so they use fixed ids; every other row defers to
        // computeItemId.
        return when (getItemViewType(position)) {
            LOAD_MORE -> 513183916L  // Fixed id, it just needs to be unique
            RETRY -> -773756291L // Same ^
            else -> computeItemId(position)
        }
    }

    private fun computeItemId(position: Int): Long {
        return when (getItemViewType(position)) {
            // A thread row appears only at row 0, so this reads items[0]; post rows subtract one
            // for the header.
            THREAD -> getItem(if (position >= 1) position - 1 else position).postId.hashCode()
            POST -> getItem(position - 1).postId.hashCode()
            COUNTER_THREAD_DELEGATE -> getItem(position).postId.hashCode()
            // Placeholder rows carry no item and use fixed ids.
            EMPTY_PLACEHOLDER -> 463970977
            POST_PLACEHOLDER -> 1155372907
            else -> throw IllegalStateException("Unknown view type")
        }.toLong()
    }

    /**
     * The footer check runs first, so with a lone thread and the footer on, row 2 becomes the
     * footer instead of the placeholder.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            (footerEnabled && position == itemCount - 1) -> if (showRetry) RETRY else LOAD_MORE
            position == 0 -> {
                val item = items[0] as Thread

                val counterData = item.counterData
                val isEnded = counterData != null && counterData.isExpired()
                // Example: a thread whose counter has not expired uses the countdown row, while a
                // missing or expired counter falls back to the plain thread row.
                if (counterData == null || isEnded) THREAD else COUNTER_THREAD_DELEGATE
            }
            position == 1 -> POST_PLACEHOLDER
            // Reached only at row 2, when items holds just the thread.
            items.size == 1 -> EMPTY_PLACEHOLDER
            else -> POST
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            THREAD,
            COUNTER_THREAD_DELEGATE -> (holder as BaseViewHolder<Post>).bind(getItem(position) as Thread)
            // Row n shows items[n - 1] because row 1 is the header.
            POST -> (holder as BaseViewHolder<Post>).bind(getItem(position - 1))
            EMPTY_PLACEHOLDER -> {
            }
            // The header shows footerState only while the load-more listener allows more loading;
            // otherwise it shows NO_MORE_POSTS whatever state is stored.
            POST_PLACEHOLDER -> (holder as BaseViewHolder<LoadMoreItem>).bind(
                LoadMoreItem(if(loadMoreInterface.isLoadMoreEnabled() ) footerState else LoadMoreState.NO_MORE_POSTS)
            )
            LOAD_MORE -> {
            }
            RETRY -> {
            }
            else -> throw IllegalStateException("Unknown view type")
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // A holder that matches both types is recycled through RecyclableViewHolder only.
        if (holder is RecyclableViewHolder) {
            holder.recycle()
        } else if (holder is BaseViewHolder<*>) {
            holder.recycle()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            THREAD -> {
                val root = inflater.inflate(threadDelegate.getLayoutId(), parent, false)
                threadDelegate.createViewHolder(root)
            }
            COUNTER_THREAD_DELEGATE -> {
                val root = inflater.inflate(counterDelegate.getLayoutId(), parent, false)
                counterDelegate.createViewHolder(root)
            }
            POST -> {
                sectionDelegate.createViewHolder(inflater.inflate(sectionDelegate.getLayoutId(), parent, false))
            }
            EMPTY_PLACEHOLDER -> NoRepliesViewHolder(inflater.inflate(R.layout.no_replies_item_layout, parent, false))
            POST_PLACEHOLDER -> {
                val view = inflater.inflate(loadMoreDelegate.getLayoutId(), parent, false)
                loadMoreDelegate.createViewHolder(view)
            }
            LOAD_MORE -> {
                val view = inflater.inflate(R.layout.base_item_loading, parent, false)
                ProgressBarViewHolder(view)
            }
            RETRY -> {
                val view = inflater.inflate(R.layout.base_item_error, parent, false)
                // The reload callback wraps the listener set when this holder is created. A
                // listener set later does not reach retry rows that already exist, and none is
                // passed if the listener was null at creation.
                ErrorViewHolder(view, listener?.let { l -> object : OnReloadListener { override fun onReload() = l.onRefresh() } })
            }
            else -> throw IllegalStateException("Unknown view type")
        }
    }

    private companion object {
        /**
         * getItemViewType returns only these values, and onCreateViewHolder, onBindViewHolder and
         * computeItemId throw for any other.
         */
        const val THREAD: Int = 0
        const val COUNTER_THREAD_DELEGATE: Int = 1
        const val POST: Int = 2
        const val EMPTY_PLACEHOLDER: Int = 3
        const val POST_PLACEHOLDER: Int = 4
        const val LOAD_MORE: Int = Int.MAX_VALUE - 1 //They can't coincide with the original item viewtypes
        const val RETRY: Int = Int.MAX_VALUE - 2
    }
}
