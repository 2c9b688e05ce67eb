/*
 * Feeds a RecyclerView with one discussion, held as a list of posts whose first entry is the
 * thread. The list is laid out as rows that do not match the list one-to-one. Row 0 shows the
 * thread, with or without a running counter. Row 1 is a fixed load-more row, and later rows show
 * the remaining posts shifted down by one. Extra rows appear for a thread with no replies and,
 * while more data is expected, at the end as a progress or error footer. mapPosition turns list
 * indices into rows so each mutator can send exact change notices, and getItemCount,
 * getItemViewType and getItemStableId all follow the same layout.
 */
package com.cydanix.discussions.post.postlist.adapter

import android.content.Context
import app.discussions.tracking.DiscussionsTracker
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydanix.commons.R
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.Recyclable
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.discussions.adapter.listener.OnThreadOptionClickedListener
import com.cydanix.discussions.avatar.AvatarResourceProvider
import com.cydanix.discussions.categories.CategoryManager
import com.cydanix.discussions.data.CounterData
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.listener.ModerationStateProvider
import com.cydanix.discussions.post.ImageLoader
import com.cydanix.discussions.shared.CounterDecorator
import com.cydanix.discussions.theme.DiscussionThemeDecorator
import com.cydanix.discussions.user.UserStateAdapter

class PostListAdapter(
    context: Context,
    loadMoreInterface: LoadMoreInterface,
    onThreadOptionClickedListener: OnThreadOptionClickedListener,
    categoryManager: CategoryManager,
    moderationStateProvider: ModerationStateProvider,
    userStateAdapter: UserStateAdapter,
    imageLoader: ImageLoader,
    themeDecorator: DiscussionThemeDecorator,
    counterDecorator: CounterDecorator,
    countdownEndCallback: (CounterDecorator.CounterTrackingData) -> Unit,
    fromPush: Boolean,
    sharedPool: RecyclerView.RecycledViewPool,
    sectionManagers: List<ViewHolderManager<AdapterItem>>,
    trackingContext: DiscussionsTracker.TrackingScreen,
    avatarResourceProvider: AvatarResourceProvider
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val loadMoreInterface: LoadMoreInterface
    private val inflater: LayoutInflater
    /**
     * Only matters while hasMoreData is set, where it picks between the error and progress footer;
     * it is cleared whenever the footer goes away.
     */
    private var hasError = false
    private var onReloadListener: OnReloadListener? = null
    private var isLoggedIn: Boolean
    /**
     * Handed to the load-more row on bind, unless loadMoreInterface reports no older data, in
     * which case NO_MORE_POSTS is shown instead.
     */
    private var loadMoreButtonState: LoadMorePostsViewHolderManager.LoadMoreButtonState
    private val threadHolder: FirstThreadViewHolderManager
    private val counterThreadHolder: FirstThreadCounterViewHolderManager
    private val postHolder: PostViewHolderManager
    private val loadMorePostsHolder: LoadMorePostsViewHolderManager
    /**
     * Indices here are list indices, not adapter rows (see mapPosition); index 0 must hold a
     * Thread whenever the list is non-empty, because getItemViewType casts it.
     */
    val items = ArrayList<Post>()
    fun size() = items.size
    val isEmpty get() = items.isEmpty()
    /**
     * When true, getItemCount adds one trailing row, shown as progress or error depending on
     * hasError.
     */
    private var hasMoreData = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_FIRST_POST -> {
                threadHolder.run {
                    val view = inflater.inflate(layout, parent, false)
                    createViewHolder(view)
                }
            }
            ITEM_VIEW_TYPE_FIRST_POST_COUNTER -> {
                counterThreadHolder.run {
                    val view = inflater.inflate(layout, parent, false)
                    createViewHolder(view)
                }
            }
            ITEM_VIEW_TYPE_NO_REPLIES -> {
                val view = inflater.inflate(com.cydanix.discussions.R.layout.no_replies_item_layout, parent, false)
                NoRepliesViewHolder(view)
            }
            ITEM_VIEW_TYPE_POST -> {
                postHolder.run {
                    val view = inflater.inflate(layout, parent, false)
                    createViewHolder(view)
                }
            }
            ITEM_VIEW_TYPE_LOAD_MORE_POSTS -> {
                loadMorePostsHolder.run {
                    val view = inflater.inflate(layout, parent, false)
                    view
                        .run { loadMorePostsHolder.createViewHolder(this) }
                }
            }
            // The error holder receives whichever reload listener is set when the holder is
            // created; a listener set later reaches only holders created afterwards.
            VIEW_TYPE_ERROR -> {
                val view = inflater.inflate(R.layout.base_item_error, parent, false)
                ErrorViewHolder(view, onReloadListener)
            }
            VIEW_TYPE_PROGRESS_BAR -> {
                val view = inflater.inflate(R.layout.base_item_loading, parent, false)
                ProgressBarViewHolder(view)
            }
            else -> throw IllegalStateException(UNKNOWN_VIEW_TYPE)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ITEM_VIEW_TYPE_FIRST_POST, ITEM_VIEW_TYPE_FIRST_POST_COUNTER -> {
                // Row 0 always shows items[0], which getItemViewType has already required to be a
                // Thread.
                val item = getItem(position) as Thread
                (holder as BaseViewHolder<AdapterItem>).bind(item)
            }
            ITEM_VIEW_TYPE_LOAD_MORE_POSTS -> {
                holder as BaseViewHolder<AdapterItem>
                // A stored LOAD_MORE, LOADING or RETRY state only shows while older data exists;
                // otherwise the row reads NO_MORE_POSTS whatever was stored.
                val loadMoreButtonNewState = when {
                    loadMoreInterface.hasOlderData() -> loadMoreButtonState
                    else -> LoadMorePostsViewHolderManager.LoadMoreButtonState.NO_MORE_POSTS
                }
                val loadMorePostsItem = LoadMorePostsItem(loadMoreButtonNewState)
                holder.bind(loadMorePostsItem)
            }
            ITEM_VIEW_TYPE_POST -> {
                // Reply rows sit one below their list index because row 1 is the load-more row,
                // e.g. row 2 shows items[1].
                val item = getItem(position - 1)
                (holder as BaseViewHolder<AdapterItem>).bind(item)
            }
            VIEW_TYPE_PROGRESS_BAR -> {
            }
            VIEW_TYPE_ERROR -> {
                (holder as ErrorViewHolder).bind()
            }
            ITEM_VIEW_TYPE_NO_REPLIES -> {
                // no data to bind for now
            }
            else -> throw IllegalStateException(UNKNOWN_VIEW_TYPE)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // A holder implementing Recyclable is recycled through that interface even if it is also a
        // BaseViewHolder, so it is never recycled twice.
        if (holder is Recyclable) {
            (holder as Recyclable).recycle()
        } else if (holder is BaseViewHolder<*>) {
            (holder as BaseViewHolder<*>).recycle()
        }
    }

    /**
     * Worked counts: no posts gives 0 rows; the thread alone gives 3 (thread, load-more,
     * no-replies); a thread with two replies gives 3 + 1 = 4 rows, or 5 with the footer.
     */
    override fun getItemCount(): Int {
        return items.size +
            when {
                items.isEmpty() -> 0
                // NO_REPLY_VIEW_POSITION is used here as a count: adding 2 yields the load-more
                // and no-replies rows. The footer flag is not added in this case, so with
                // hasMoreData the third row becomes the footer instead.
                items.size == 1 -> NO_REPLY_VIEW_POSITION
                else -> OLDER_START_INDEX + if (hasMoreData) 1 else 0
            }
    }

    fun addAllItems(items: List<Post>) {
        // The no-replies row is announced as removed before inserting, because once replies exist
        // getItemCount drops it. Example: items = [thread] plus two posts removes row 2, then
        // inserts two rows starting at mapPosition(1) = 2.
        if (hasNoRepliesView()) {
            notifyItemRemoved(NO_REPLY_VIEW_POSITION)
        }
        val oldSize = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(mapPosition(oldSize), items.size)
    }

    /**
     * Detects the thread-only layout. A thread with one reply also has three rows but fails
     * because row 2 is a post, and a lone thread with the footer fails because row 2 is then the
     * footer.
     */
    private fun hasNoRepliesView(): Boolean {
        return (
            itemCount == 3 &&
                (getItemViewType(0) == ITEM_VIEW_TYPE_FIRST_POST || getItemViewType(0) == ITEM_VIEW_TYPE_FIRST_POST_COUNTER) &&
                getItemViewType(2) == ITEM_VIEW_TYPE_NO_REPLIES
            )
    }

    /**
     * Row 0 uses items[0] and other post rows use items[position - 1], hashing the post id, so
     * posts with equal ids share an id; load-more and no-replies rows get fixed ids of their own.
     */
    private fun getItemStableId(position: Int): Long {
        val itemId: Int
        when (getItemViewType(position)) {
            ITEM_VIEW_TYPE_FIRST_POST, ITEM_VIEW_TYPE_POST, ITEM_VIEW_TYPE_FIRST_POST_COUNTER -> {
                val postPosition = when {
                    // replies sit after the load-more row
                    position >= 1 -> position - 1
                    else -> position
                }
                itemId = getItem(postPosition).postId.hashCode()
            }
            ITEM_VIEW_TYPE_LOAD_MORE_POSTS -> itemId = 1155372907
            ITEM_VIEW_TYPE_NO_REPLIES -> itemId = 463970977
            else -> throw IllegalStateException(UNKNOWN_VIEW_TYPE)
        }
        return itemId.toLong()
    }

    /**
     * Checks run in order: the footer test comes first, so with hasMoreData the last row is a
     * footer even where it would otherwise be the no-replies row.
     */
    override fun getItemViewType(position: Int): Int {
        return when {

            hasMoreData && position == itemCount - 1 ->
                when {
                    hasError -> VIEW_TYPE_ERROR
                    else -> VIEW_TYPE_PROGRESS_BAR
                }
            position == FIRST_POST_POSITION -> {
                val lastPost = items[FIRST_POST_POSITION]
                // Throws ClassCastException if the first list entry is not a Thread.
                val threadItem = lastPost as Thread
                val counterData: CounterData? = threadItem.counterData
                // The counter variant is chosen only for a live counter; missing or expired
                // counter data falls back to the plain thread row.
                when {
                    counterData == null ||
                        counterData.isExpired ->
                        ITEM_VIEW_TYPE_FIRST_POST
                    else ->
                        ITEM_VIEW_TYPE_FIRST_POST_COUNTER
                }
            }
            position == LOAD_MORE_POSTS_ITEM_POSITION -> ITEM_VIEW_TYPE_LOAD_MORE_POSTS
            // Reached only for row 2 while the thread is alone, since getItemCount gives no
            // further rows then.
            items.size == 1 -> ITEM_VIEW_TYPE_NO_REPLIES
            else -> {
                ITEM_VIEW_TYPE_POST
            }
        }
    }

    /**
     * Older posts go right after the thread, at list index 1 and row 2, pushing the newer replies
     * down; the load-more row then returns to LOAD_MORE and is rebound.
     */
    fun insertOlderPosts(items: List<Post>) {
        this.items.addAll(OLDER_START_INDEX, items)
        notifyItemRangeInserted(mapPosition(OLDER_START_INDEX), items.size)
        loadMoreButtonState = LoadMorePostsViewHolderManager.LoadMoreButtonState.LOAD_MORE
        notifyItemChanged(LOAD_MORE_POSTS_ITEM_POSITION)
    }

    /**
     * Rebuilds the list around this thread alone; clearItems also drops the footer and error flags
     * before the thread is added at row 0.
     */
    fun insertThread(thread: Thread) {
        clearItems()
        loadMoreButtonState = LoadMorePostsViewHolderManager.LoadMoreButtonState.LOAD_MORE
        addItem(FIRST_POST_POSITION, thread)
    }

    /**
     * Storing the state alone does nothing visible; the row picks it up only when rebound, hence
     * the change notice for row 1.
     */
    private fun setLoadMoreButtonState(loadMoreButtonState: LoadMorePostsViewHolderManager.LoadMoreButtonState) {
        this.loadMoreButtonState = loadMoreButtonState
        notifyItemChanged(LOAD_MORE_POSTS_ITEM_POSITION)
    }

    fun setLoadMoreBarToProgress() {
        setLoadMoreButtonState(LoadMorePostsViewHolderManager.LoadMoreButtonState.LOADING)
    }

    fun setLoadMoreBarToRetryButton() {
        setLoadMoreButtonState(LoadMorePostsViewHolderManager.LoadMoreButtonState.RETRY)
    }

    /**
     * Only a real change rebinds every row.
     */
    fun setLoggedIn(loggedIn: Boolean) {
        if (loggedIn != isLoggedIn) {
            isLoggedIn = loggedIn
            notifyDataSetChanged()
        }
    }

    fun setOnReloadListener(listener: OnReloadListener) {
        onReloadListener = listener
    }

    /**
     * The footer sits at mapPosition(items.size), e.g. row 4 for three posts, so inserting or
     * removing that row keeps notices in step with getItemCount. Turning the footer off also
     * clears hasError, so it comes back as a progress bar.
     */
    fun setHasMoreProgress(hasMoreProgress: Boolean) {
        if (hasMoreData != hasMoreProgress) {
            hasMoreData = hasMoreProgress
            if (hasMoreProgress) {
                notifyItemInserted(mapPosition(items.size))
            } else {
                hasError = false
                notifyItemRemoved(mapPosition(items.size))
            }
        }
    }

    fun setHasError(hasError: Boolean) {
        // Ignored while no footer row exists, so an error reported then is not kept for later.
        if (!hasMoreData) return
        if (this.hasError != hasError) {
            this.hasError = hasError
            notifyItemChanged(mapPosition(items.size))
        }
    }

    /**
     * Footer rows get one fixed id per kind; every other row defers to getItemStableId.
     */
    override fun getItemId(position: Int): Long {
        return when (getItemViewType(position)) {
            VIEW_TYPE_PROGRESS_BAR -> 513183916L
            VIEW_TYPE_ERROR -> -773756291L
            else -> getItemStableId(position)
        }
    }

    /**
     * Resets the posts and the footer flags with a full refresh; loadMoreButtonState is left as it
     * is.
     */
    fun clearItems() {
        hasMoreData = false
        hasError = false
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Takes a list index, not an adapter row; row-based callers subtract the load-more offset
     * first.
     */
    fun getItem(position: Int): Post {
        return items[position]
    }

    private fun addItem(position: Int, item: Post) {
        items.add(position, item)
        notifyItemInserted(mapPosition(position))
    }

    /**
     * Position is a list index; the change notice goes to its mapped row.
     */
    fun replaceItem(position: Int, item: Post) {
        items.removeAt(position)
        items.add(position, item)
        notifyItemChanged(mapPosition(position))
    }

    /**
     * Compares element by element with the current list and skips the full refresh when nothing
     * differs.
     */
    fun replaceItems(items: List<Post>) {
        if (this.items != items) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }
    }

    /**
     * Takes a list index. If only the thread remains and no footer shows, the row count stays 3
     * and row 2 turns from the last reply into the no-replies row, so it is reported as changed,
     * e.g. removing index 1 from [thread, reply].
     */
    fun removeItem(position: Int) {
        items.removeAt(position)
        if (items.size == 1 && !hasMoreData) {
            notifyItemChanged(NO_REPLY_VIEW_POSITION)
        } else {
            notifyItemRemoved(mapPosition(position))
        }
    }

    /**
     * Index 0 stays row 0 and every other index moves down one to make room for the load-more row,
     * e.g. index 3 becomes row 4.
     */
    fun mapPosition(position: Int): Int {
        return when (position) {
            FIRST_POST_POSITION -> FIRST_POST_POSITION
            else -> position + 1
        }
    }

    private companion object {
        const val NO_REPLY_VIEW_POSITION = 2
        const val LOAD_MORE_POSTS_ITEM_POSITION = 1
        const val OLDER_START_INDEX = 1
        const val ITEM_VIEW_TYPE_FIRST_POST = 0
        const val ITEM_VIEW_TYPE_FIRST_POST_COUNTER = 1
        const val ITEM_VIEW_TYPE_POST = 2
        const val ITEM_VIEW_TYPE_NO_REPLIES = 3
        const val ITEM_VIEW_TYPE_LOAD_MORE_POSTS = 4
        const val FIRST_POST_POSITION = 0
        /**
         * Footer types sit near Int.MAX_VALUE, well clear of the small item types.
         */
        const val VIEW_TYPE_ERROR = Int.MAX_VALUE - 2
        const val VIEW_TYPE_PROGRESS_BAR = Int.MAX_VALUE - 1
        const val UNKNOWN_VIEW_TYPE = "Unknown view type"
    }

    init {
        this.loadMoreInterface = loadMoreInterface
        inflater = LayoutInflater.from(context)
        // Stable ids are switched on here, before any observer can register, which RecyclerView
        // requires; getItemId then supplies them.
        setHasStableIds(true)
        val userState = userStateAdapter
        // Login state is read once here; later changes arrive through setLoggedIn.
        isLoggedIn = userState.isLoggedIn
        loadMoreButtonState = LoadMorePostsViewHolderManager.LoadMoreButtonState.LOAD_MORE
        // All three post managers share the same view pool and section managers.
        threadHolder = FirstThreadViewHolderManager(
            sharedPool,
            sectionManagers,
            onThreadOptionClickedListener,
            trackingContext,
            categoryManager,
            userStateAdapter,
            imageLoader,
            moderationStateProvider,
            themeDecorator,
            avatarResourceProvider
        )
        counterThreadHolder = FirstThreadCounterViewHolderManager(
            sharedPool,
            sectionManagers,
            null,
            onThreadOptionClickedListener,
            trackingContext,
            themeDecorator,
            counterDecorator,
            countdownEndCallback
        )
        postHolder = PostViewHolderManager(
            sharedPool,
            sectionManagers,
            onThreadOptionClickedListener,
            imageLoader,
            moderationStateProvider,
            themeDecorator,
            fromPush
        )
        loadMorePostsHolder = LoadMorePostsViewHolderManager(loadMoreInterface)
    }
}
