/*
 * Binds one discussion thread row: the creator header, the post body shown as a nested list of
 * sections, moderation status, the options menu, and the upvote, comment, share and tag actions.
 * The constructor looks up the child views and sets up the nested list and the popup menu once.
 * After that, bind fills them for a given thread and position, and recycle releases them. The
 * click subscriptions made with clicks() are collected in one CompositeDisposable, and bind throws
 * it away and replaces it so a reused row keeps no handlers from its previous thread. Moderation
 * state from the provider decides which controls are enabled, which menu items show and which
 * status text appears, while reply and upvote counts prefer values held in ThreadStateCache over
 * the thread's own.
 */
package com.cydanix.discussions.post.threadlist.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import discussions.badges.BadgeMapper
import com.cydanix.discussions.categories.CategoryManager
import com.jakewharton.rxbinding3.view.clicks
import app.list.ListItem
import app.list.CategoryListAdapter
import app.list.DelegateAdapter
import com.cydanix.commons.recycler.adapter.disposeVisible
import com.cydanix.discussions.data.PostCreator
import com.cydanix.discussions.data.PostPermissions
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.UserBadge
import com.cydanix.discussions.view.AvatarView
import com.cydanix.discussions.view.HeartIconView
import com.cydanix.discussions.view.MaxHeightRecyclerView
import com.cydanix.discussions.view.PostModeratedMarkerView
import com.cydanix.discussions.view.TagsLabelView
import ui.decorations.ListSpacingDecoration
import app.ui.extensions.addTo
import app.ui.extensions.setVisibleOrGone
import com.cydanix.discussions.post.ImageLoader
import io.reactivex.disposables.CompositeDisposable
import listeners.ClickListener
import listeners.ThreadOptionListener
import postactions.PostActionListener
import app.moderation.ThreadState
import app.moderation.ModerationController
import app.moderation.ModerationController.ModerationAction
import app.moderation.ModerationController.ModerationStatus
import app.moderation.ThreadStateCache
import app.discussions.navigation.ModerationStateProvider
import com.cydanix.discussions.adapter.menu.ReportUndoToggle
import com.cydanix.discussions.adapter.menu.PostOnMoreMenuItemClickListener as ThreadMenuActions
import com.cydanix.discussions.adapter.menu.ThreadOnMoreMenuItemClickListener as ThreadMenuClickListener
import com.midelin.app.R

import discussion.theme.ThemeApplier
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.TrackingBundle
import com.cydanix.discussions.user.UserStateAdapter
import app.core.RelativeTimes
import app.core.ViewUtils
import java.util.Date

/**
 * Implements ReportUndoToggle so the menu click listener built in bindMoreButton can flip the
 * report and undo-report items on this row's own menu without waiting for a rebind.
 */
class ThreadViewHolder(private val itemView: View,
                       sharedPool: RecyclerView.RecycledViewPool,
                       sectionManagers: List<DelegateAdapter<ListItem>>,
                       private val onThreadClickedListener: ClickListener?,
                       private val onThreadOptionClickedListener: ThreadOptionListener,
                       private val trackingBundle: TrackingBundle,
                       private val categoryManager: CategoryManager,
                       private val userStateAdapter: UserStateAdapter,
                       imageLoader: ImageLoader,
                       private val moderationStateProvider: ModerationStateProvider,
                       private val themeDecorator: ThemeApplier,
                       private val avatarResourceProvider: BadgeMapper,
                       limitPostHeight: Boolean)
    : ReportUndoToggle {

    private val sectionsRecycler = itemView.findViewById<MaxHeightRecyclerView>(R.id.thread_sections_wrapper)
    private val sectionAdapter: CategoryListAdapter
    private val avatar = itemView.findViewById<AvatarView>(R.id.avatar)
    private val userName = itemView.findViewById<TextView>(R.id.user_name)
    private val creationDate = itemView.findViewById<TextView>(R.id.creation_date)
    private val moderationLoader = itemView.findViewById<TextView>(R.id.moderation_loader)
    private val categoryName = itemView.findViewById<TextView>(R.id.thread_category_name)
    private val lockIndicator = itemView.findViewById<View>(R.id.lock_indicator)
    private val moderatedMarker = itemView.findViewById<PostModeratedMarkerView>(R.id.moderated_marker)
    private val upvoteLayout = itemView.findViewById<ViewGroup>(R.id.upvote_layout)
    private val upvoteCount = itemView.findViewById<TextView>(R.id.upvote_count)
    private val upvoteButton = itemView.findViewById<HeartIconView>(R.id.upvote_button)
    private val commentsButton = itemView.findViewById<ViewGroup>(R.id.thread_comments_button)
    private val commentsCount = itemView.findViewById<TextView>(R.id.thread_comments_count)
    private val shareButton = itemView.findViewById<View>(R.id.thread_share_button)
    private val moreButton = itemView.findViewById<ImageView>(R.id.more_button)
    private val blockedUserLayout = itemView.findViewById<View>(R.id.blockedUserLayout)
    private val postItem = itemView.findViewById<View>(R.id.post_item)
    private val editedByInfo = itemView.findViewById<TextView>(R.id.edited_by_info)
    private val tagsLabel = itemView.findViewById<TagsLabelView>(R.id.article_tags_label)

    /**
     * A var because bind replaces it rather than clearing it: a CompositeDisposable that has been
     * disposed also disposes anything added to it afterwards, so the old one cannot be reused.
     */
    private var disposables = CompositeDisposable()

    /**
     * Stays -1 until the first bind. bind stores the adapter position here before bindMoreButton
     * passes it to the menu actions, so that order inside bind matters.
     */
    private var position = -1
    /**
     * Created once per holder and anchored to moreButton. Each bind reconfigures this same menu
     * instead of building a new one.
     */
    private val moreMenu: PopupMenu = PopupMenu(ContextThemeWrapper(itemView.context, R.style.DiscussionsPopupMenu), moreButton)

    init {
        sectionAdapter = CategoryListAdapter(sectionManagers)
        val context = itemView.context
        // the sections never scroll on their own, only together with the thread list
        sectionsRecycler.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically() = false
        }
        sectionsRecycler.adapter = sectionAdapter
        sectionsRecycler.limitHeight = limitPostHeight
        sectionsRecycler.addItemDecoration(ListSpacingDecoration())
        // Body sections take their views from the pool shared by the caller, so section views can
        // be reused across thread rows that were given the same pool.
        sectionsRecycler.setRecycledViewPool(sharedPool)

        // Inflated only here, so a reused holder keeps the item visibility and titles left by its
        // previous thread until configureMoreMenu sets them again.
        moreMenu.inflate(R.menu.menu_thread_options)
        avatar.applySize(AvatarView.AvatarSize.SMALL_30, imageLoader)
    }

    /**
     * Takes the timestamp in seconds, so 90 becomes 90000 ms. The relative time is then shown
     * after a leading space and bullet.
     */
    private fun setCreationDate(time: Long) {
        val timeInMills = time * 1000L
        val date = Date(timeInMills)
        val humanizedDate = RelativeTimes.formatRelativeTime(itemView.context, date)
        creationDate.text = " \u2022 %s".format(humanizedDate)
    }

    private fun bindEditedBy(thread: Thread) {
        val lastEditor: PostCreator? = thread.lastEditor
        // If there is no editor, or the editor has no role, the whole edited-by line is hidden.
        if (lastEditor == null || lastEditor.role == null) {
            editedByInfo.setVisibleOrGone(false)
            return
        }
        editedByInfo.setVisibleOrGone(true)
        val wikiName = lastEditor.name

        var editedBy: String
        // The editor's name appears only when the thread's permissions allow moderation and the
        // name is non-empty. Otherwise a string without the name is used.
        editedBy = if (thread.permissions.canModerate() && !TextUtils.isEmpty(wikiName)) {
            itemView.context.getString(R.string.edited_by_staffer, wikiName)
        } else {
            itemView.context.getString(R.string.edited_by_wikiaian)
        }

        editedByInfo.text = editedBy.makeBold()
    }

    private fun setLockIndicatorVisible(visible: Boolean) {
        lockIndicator.setVisibleOrGone(visible)
    }

    private fun bindModerationState(action: ModerationAction, hidden: Boolean) {
        // Each in-progress action shows the loader with its own status text. DELETING picks the
        // undo variant when the thread is already hidden, so DELETING with hidden true shows
        // deleting_status_undo.
        val moderationMsgId = when (action) {
            ModerationAction.DELETING -> {
                moderationLoader.setVisibleOrGone(true)
                if (hidden) R.string.deleting_status_undo else R.string.deleting_status
            }
            ModerationAction.REPORTING -> {
                moderationLoader.setVisibleOrGone(true)
                R.string.reporting_status
            }
            ModerationAction.APPROVING -> {
                moderationLoader.setVisibleOrGone(true)
                R.string.approving_status
            }
            ModerationAction.LOCKING -> {
                moderationLoader.setVisibleOrGone(true)
                R.string.locking_status
            }
            ModerationAction.UNLOCKING -> {
                moderationLoader.setVisibleOrGone(true)
                R.string.unlocking_status
            }
            else -> {
                moderationLoader.setVisibleOrGone(false)
                return
            }
        }
        moderationLoader.setText(moderationMsgId)
    }

    private fun bindMoreButton(thread: Thread, moderationState: ModerationStatus) {
        // Disabled while any moderation action other than NONE is in progress, so the menu cannot
        // be opened in the middle of an action.
        moreButton.isEnabled = moderationState.action == ModerationAction.NONE
        val moreDisposable = moreButton.clicks().subscribe {
            moreMenu.show()
        }
        moreDisposable.addTo(disposables)

        val menu = moreMenu.menu
        configureMoreMenu(menu, thread, moderationState)
        // Must run after configureMoreMenu, because it decides the button's visibility from the
        // items that call has just set.
        updateMoreButtonVisibility()

        // Receives the position stored by bind and this holder as the ReportUndoToggle, so
        // choosing report or undo can swap those two menu items in place.
        val menuClickListener = ThreadMenuClickListener(
                thread,
                userStateAdapter,
                onThreadOptionClickedListener,
                ThreadMenuActions(itemView.context, onThreadOptionClickedListener, thread, position, moderationState.isHidden),
                this
        )
        moreMenu.setOnMenuItemClickListener(menuClickListener)
    }

    private fun bindCommentsCount(thread: Thread) {
        val postId = thread.postId
        // A count cached for this post wins over thread.postCount, which is only the fallback.
        val commentsCount = ThreadStateCache.getCommentsCountOrDefault(postId, thread.postCount)
        this.commentsCount.text = commentsCount.toString()

        val disposable = commentsButton.clicks().subscribe {
            DiscussionsTracker.trackStartReplyFromPost(thread.threadId, trackingBundle.withCountdown(thread))
            onThreadClickedListener?.onRepliesClicked(thread)
        }
        disposables.add(disposable)
    }

    /**
     * A hidden thread keeps its row but loses interaction: upvote, comments and body are disabled
     * and share is hidden. The marker shows reported when the state is own and deleted when it is
     * hidden.
     */
    private fun bindModerationVisibility(moderationState: ModerationController.ModerationStatus) {
        ViewUtils.setEnabledRecursively(upvoteLayout, !moderationState.isHidden)
        sectionsRecycler.isEnabled = !moderationState.isHidden
        ViewUtils.setEnabledRecursively(commentsButton, !moderationState.isHidden)
        shareButton.setVisibleOrGone(!moderationState.isHidden)
        moderatedMarker.setReported(moderationState.isOwn)
        moderatedMarker.setDeleted(moderationState.isHidden)
    }

    private fun bindUpvote(thread: Thread, isDeleted: Boolean, position: Int) {
        // The initial state is drawn without animation, with the moderation hidden flag passed to
        // the theme styling as isDeleted.
        val upVotingState = upvoteState(thread)
        updateUpvoteState(isDeleted, upVotingState.isUpVoted, false)
        upvoteCount.text = upVotingState.upVotesCount.toString()
        val disposable = upvoteLayout.clicks().subscribe {
            // The vote is computed from the state read at tap time, not at bind time, so each tap
            // flips whatever upvoteState returns at that moment: a stored upvoted true sends
            // isVoted false.
            val isVoted = !upvoteState(thread).isUpVoted
            // The button is restyled, with animation, only when the listener accepts the vote. The
            // count is then read again through upvoteState, so it shows the stored state after the
            // listener ran rather than a local increment.
            if (onThreadOptionClickedListener.onVoteClicked(thread, isVoted, position)) {
                updateUpvoteState(false, isVoted, true)
                upvoteCount.text = upvoteState(thread).upVotesCount.toString()
            }
        }
        disposables.add(disposable)
    }

    private fun bindCreator(thread: Thread) {
        val creator = thread.creator
        // A null name shows the placeholder, and bindUserProfileClick then returns early, so such
        // creators get no profile click on either the name or the avatar.
        userName.text = creator.name ?: "Anonymous"
        bindUserProfileClick(thread, userName, creator.id, creator.name, creator.avatarUrl, creator.role)
    }

    private fun bindUserProfileClick(thread: Thread, view: View, userId: String, userName: String?, avatarUrl: String?, role: UserBadge?) {
        userName ?: return
        val onUserProfileClicked = view.clicks().subscribe {
            DiscussionsTracker.trackProfileTapped(userId, thread.postId, trackingBundle.withCountdown(thread))
            onThreadOptionClickedListener.onUserClicked(userId, userName, avatarUrl, role)
        }
        onUserProfileClicked.addTo(disposables)
    }

    private fun configureMoreMenu(menu: Menu, thread: Thread, moderationState: ModerationStatus) {
        val isOwn = moderationState.isOwn
        // Report and undo-report are split by isOwn. Both of them, and block, are hidden for
        // hidden threads, and block also hides once the creator is already blocked.
        menu.findItem(R.id.reportButton).setVisible(!moderationState.isHidden && !isOwn)
        menu.findItem(R.id.undoReportButton).setVisible(!moderationState.isHidden && isOwn)
        menu.findItem(R.id.blockButton).setVisible(!moderationState.isHidden && !onThreadOptionClickedListener.isUserBlocked(thread.creator))
        // Titles are restored on every bind because the same menu instance is reused across
        // threads.
        menu.findItem(R.id.editButton).setTitle(R.string.edit)
        menu.findItem(R.id.reportedButton).setTitle(R.string.reported)
        menu.findItem(R.id.approveButton).setTitle(R.string.approve)
        menu.findItem(R.id.deleteButton).setTitle(R.string.delete)
        menu.findItem(R.id.undeleteButton).setTitle(R.string.undelete)

        val permissions: PostPermissions = thread.permissions
        // The reported item shows if either the moderation state or the thread's own user actions
        // mark the thread as reported.
        val isReported = moderationState.isReported || thread.userActions.reported
        menu.findItem(R.id.editButton).isVisible = permissions.canEdit()
        menu.findItem(R.id.reportedButton).isVisible = isReported
        menu.findItem(R.id.approveButton).isVisible = permissions.canModerate() && moderationState.isOwn
        menu.findItem(R.id.deleteButton).isVisible = permissions.canDelete() && !moderationState.isHidden
        menu.findItem(R.id.undeleteButton).isVisible = permissions.canUndelete() && moderationState.isHidden
        // Lock and unlock both follow isPinned, the same flag that drives the lock indicator, so
        // at most one of them is visible.
        menu.findItem(R.id.lockButton).isVisible = !moderationState.isPinned && permissions.canLock()
        menu.findItem(R.id.unlockButton).isVisible = moderationState.isPinned && permissions.canUnlock()
    }

    private fun updateUpvoteState(isDeleted: Boolean, isUpVoted: Boolean, animate: Boolean) {
        themeDecorator.styleUpVote(upvoteButton, upvoteCount, isDeleted, isUpVoted, animate)
    }

    private fun updateMoreButtonVisibility() {
        // hasVisibleItems reads the menu as it stands, so the result reflects whatever
        // configureMoreMenu set last.
        moreButton.setVisibleOrGone(moreMenu.menu.hasVisibleItems())
    }

    private fun bindArticleTags(thread: Thread) {
        tagsLabel.setTags(thread.articleTags)

        val disposable = tagsLabel.clicks().subscribe {
            // The thread screen opens the thread's tags through its post actions.
            val postActions = onThreadOptionClickedListener as? PostActionListener
            // Falls back to the click listener's article action when the option listener has no
            // post actions. If neither exists, the tap does nothing.
            if (postActions != null) postActions.onOpenThreadRequested(thread) else onThreadClickedListener?.onThreadArticleClicked(thread)
        }
        disposable.addTo(disposables)
    }

    private fun bindCreatorAvatar(thread: Thread) {
        val creator = thread.creator
        avatar.loadAvatar(creator.avatarUrl, true)
        val creatorRole = creator.role
        // A creator without a role gets no badge. Otherwise the badge icon is mapped from the
        // role.
        if (creatorRole == null) {
            avatar.hideBadge()
        } else {
            avatar.setBadgeResource(avatarResourceProvider.getBadgeIconRes(creatorRole))
        }
        bindUserProfileClick(thread, avatar, creator.id, creator.name, creator.avatarUrl, creator.role)
    }

    private fun bindCategory(siteId: String, name: String) {
        // Every emission updates the label. It shows only when categories are enabled for this
        // site and the name is not blank, so an enabled site with a name of spaces still hides it.
        // The subscription stops on the next bind or recycle.
        val categoryDisposable = categoryManager.categoriesVisibilityObservable(siteId)
                .map { isEnabled ->
                    isEnabled && !name.isBlank()
                }.subscribe { displayCategories ->
                    if (displayCategories) {
                        categoryName.text = itemView.context.getString(R.string.category_label, name)
                    }
                    categoryName.setVisibleOrGone(displayCategories)
                }
        categoryDisposable.addTo(disposables)
    }

    /**
     * Disposes the current subscriptions and empties the body list. The holder stays unusable for
     * clicks until bind creates a fresh CompositeDisposable.
     */
    fun recycle() {
        avatar.clearImage()
        disposables.dispose()
        sectionsRecycler.disposeVisible()
        sectionAdapter.setItems(listOf())
    }

    fun setShareVisible(isVisible: Boolean) {
        shareButton.setVisibleOrGone(isVisible)
    }

    /**
     * Changes only the menu, not the moderation state, so the next bind's configureMoreMenu
     * decides both items again.
     */
    override fun hideReportShowUndo() {
        moreMenu.menu.findItem(R.id.reportButton).isVisible = false
        moreMenu.menu.findItem(R.id.undoReportButton).isVisible = true
    }

    override fun showReportHideUndo() {
        moreMenu.menu.findItem(R.id.reportButton).isVisible = true
        moreMenu.menu.findItem(R.id.undoReportButton).isVisible = false
    }

    fun bind(item: Thread, adapterPosition: Int) {
        // Drops the handlers from the previous bind before any new subscription is added.
        disposables.dispose()
        disposables = CompositeDisposable()
        this.position = adapterPosition

        // A blocked thread shows only the placeholder and returns before any other binding. Its
        // subscriptions stay empty and the row's plain listeners are cleared as well.
        if (item.isBlocked) {
            postItem.visibility = View.GONE
            blockedUserLayout.visibility = View.VISIBLE
            itemView.setOnClickListener(null)
            itemView.setOnTouchListener(null)
            return
        } else {
            blockedUserLayout.visibility = View.GONE
            postItem.visibility = View.VISIBLE
        }

        val onPostOpened = onThreadClickedListener

        // Without a thread-click listener, tapping the row body does nothing.
        val openPostDisposable = onPostOpened?.let {
            itemView.clicks().subscribe { onPostOpened.onThreadClicked(item) }
        }
        openPostDisposable?.addTo(disposables)

        val shareDisposable = shareButton.clicks().subscribe {
            // One tracking bundle feeds both the share event and the prefix passed to the share
            // handler.
            val eventBundle = trackingBundle.withCountdown(item)
            DiscussionsTracker.trackPostShare(item.threadId, eventBundle)
            onThreadOptionClickedListener.onShareClicked(eventBundle.prefix, item.threadId, item)
        }
        shareDisposable.addTo(disposables)

        // The body is cast to section list items without any per-element check.
        @Suppress("UNCHECKED_CAST")
        sectionAdapter.setItems(item.body as List<ListItem>)

        bindCreatorAvatar(item)
        bindCreator(item)
        setCreationDate(item.creationDate)
        // Read once per bind and shared by the menu, visibility, lock indicator, status text and
        // upvote steps, so they all work from the same state.
        val moderationState = moderationStateProvider.getModerationState(item)

        bindMoreButton(item, moderationState)
        bindModerationVisibility(moderationState)
        setLockIndicatorVisible(moderationState.isPinned)
        bindModerationState(moderationState.action, moderationState.isHidden)
        bindCategory(item.siteId, item.category.name)
        bindUpvote(item, moderationState.isHidden, adapterPosition)
        bindCommentsCount(item)
        bindArticleTags(item)
        bindEditedBy(item)
    }
}

/**
 * Bolds the whole string with a single span running from 0 to its length.
 */
private fun String.makeBold(): CharSequence =
        SpannableString(this).apply { setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

/**
 * The cached state, once this thread has been voted on, else the thread's own counts.
 */
internal fun upvoteState(thread: Thread): ThreadState = ThreadStateCache.getState(thread.postId)
        ?: ThreadState(thread.userActions.upvoted, thread.upvoteCount, thread.postCount, null, 0L)
