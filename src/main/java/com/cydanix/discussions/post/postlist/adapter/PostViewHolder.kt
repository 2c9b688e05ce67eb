/*
 * Binds one Post to a reusable card view, with a header, a moderation loader, a more-options
 * popup, an upvote control, creator clicks and a nested list of body sections. The moderation
 * state from ModerationStateProvider is fetched once per bind and passed to the menu, the deleted
 * look, the upvote styling and the loader text. Upvote state comes from ThreadStateCache by post
 * ID when an entry exists, otherwise from the post's own flags and count. Because the holder is
 * reused, bind resets every menu item and listener it touches, and unbind clears them, the body
 * items and the avatar image.
 */
package com.cydanix.discussions.post.postlist.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import listeners.ThreadOptionListener
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import discussions.badges.BadgeMapper
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.UserBadge
import com.cydanix.discussions.view.AvatarView
import com.cydanix.discussions.view.HeartIconView
import com.cydanix.discussions.view.MaxHeightRecyclerView
import com.cydanix.discussions.view.PostModeratedMarkerView
import app.core.RelativeTimes
import app.core.ViewUtils
import ui.decorations.ListSpacingDecoration
import com.cydanix.discussions.post.ImageLoader
import app.list.CategoryListAdapter
import app.list.DelegateAdapter
import app.list.ListItem
import com.cydanix.commons.recycler.adapter.disposeVisible
import app.moderation.ThreadState
import app.moderation.ThreadStateCache
import app.moderation.ModerationController.ModerationAction
import app.moderation.ModerationController.ModerationStatus
import com.cydanix.discussions.adapter.menu.PostOnMoreMenuItemClickListener
import app.discussions.navigation.ModerationStateProvider
import com.midelin.app.R
import discussion.theme.ThemeApplier
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.TrackingBundle
import java.util.Date

/**
 * The sharedPool lets the nested section lists of many cards reuse the same recycled views, and
 * limitPostHeight is passed to the section list as its height limit flag.
 */
class PostViewHolder(
    itemView: View,
    sharedPool: RecyclerView.RecycledViewPool,
    sectionManagers: List<DelegateAdapter<ListItem>>,
    avatarSize: AvatarView.AvatarSize,
    private val context: Context,
    private val onPostClickedListener: OnPostClickListener?,
    private val onPostOptionClickedListener: OnPostOptionClickListener?,
    private val trackingContext: DiscussionsTracker.TrackingScreen,
    imageLoader: ImageLoader,
    private val moderationStateProvider: ModerationStateProvider,
    private val themeDecorator: ThemeApplier,
    private val fromPush: Boolean,
    limitPostHeight: Boolean
) {

    private val rootView = itemView
    private val badgeMapper = BadgeMapper()

    private val avatarView: AvatarView = itemView.findViewById(R.id.avatar)
    private val userNameView: TextView = itemView.findViewById(R.id.user_name)
    private val creationDateView: TextView = itemView.findViewById(R.id.creation_date)
    private val moderationLoaderView: TextView = itemView.findViewById(R.id.moderation_loader)

    private val upvoteButton: HeartIconView = itemView.findViewById(R.id.upvote_button)
    private val upvoteCountView: TextView = itemView.findViewById(R.id.upvote_count)
    private val upvoteLayout: ViewGroup = itemView.findViewById(R.id.upvote_layout)

    private val moreButton: ImageView = itemView.findViewById(R.id.more_button)

    private val blockedUserLayout: View = itemView.findViewById(R.id.blockedUserLayout)
    private val replyItem: View = itemView.findViewById(R.id.reply_item)
    private val moderatedMarkerView: PostModeratedMarkerView = itemView.findViewById(R.id.moderated_marker)

    private val sectionsView: MaxHeightRecyclerView = itemView.findViewById(R.id.sections)
    private val sectionsAdapter =
        CategoryListAdapter(sectionManagers)

    /**
     * The menu is inflated once per holder, so configureMenu must set the visibility and title of
     * each item on every bind to drop values left from the previous post.
     */
    private val moreMenu: PopupMenu =
        PopupMenu(ContextThemeWrapper(itemView.context, R.style.PopupMenuTheme), moreButton).also {
            it.inflate(R.menu.post)
        }

    init {
        avatarView.applySize(avatarSize, imageLoader)

        // Vertical scrolling is turned off on the nested list so the sections lay out at full
        // height inside the outer list and do not take scroll gestures from it.
        sectionsView.layoutManager = object : LinearLayoutManager(itemView.context) {
            override fun canScrollVertically(): Boolean = false
        }
        sectionsView.adapter = sectionsAdapter
        sectionsView.limitHeight = limitPostHeight
        sectionsView.addItemDecoration(ListSpacingDecoration())
        sectionsView.setRecycledViewPool(sharedPool)
    }

    fun bind(post: Post, postPosition: Int) {
        // A blocked post only swaps the two layouts and drops the root listeners, then returns
        // before any header, menu, vote or body binding.
        if (post.isBlocked) {
            blockedUserLayout.visibility = View.VISIBLE
            replyItem.visibility = View.GONE

            rootView.apply {
                setOnClickListener(null)
                setOnTouchListener(null)
            }

            return
        } else {
            blockedUserLayout.visibility = View.GONE
            replyItem.visibility = View.VISIBLE
        }

        val creator = post.creator

        avatarView.loadAvatar(creator.avatarUrl, true)
        // A creator with a role shows the badge mapped from it, and one without a role has the
        // badge hidden.
        creator.role?.let { avatarView.setBadgeResource(badgeMapper.getBadgeIconRes(it)) }
            ?: avatarView.hideBadge()

        userNameView.text = creator.name ?: "Anonymous"

        // creationDate is scaled from seconds to milliseconds, e.g. 1_700_000_000 becomes
        // 1_700_000_000_000, and the Long literal keeps the product in Long arithmetic.
        val date = Date(post.creationDate * 1000L)
        val dateString = RelativeTimes.formatRelativeTime(context, date)
        // The text is a space, a bullet and then the relative time string.
        creationDateView.text = " \u2022 %s".format(dateString)

        // All five helpers below read this single state, so the menu, the deleted look, the votes
        // and the loader all agree for this bind.
        val moderationState = moderationStateProvider.getModerationState(post)
        bindMoreMenu(post, moderationState, postPosition)
        applyDeletedState(moderationState)
        applyReported(moderationState.isOwn)
        bindUpvotes(post, moderationState.isHidden, postPosition)
        showModerationState(moderationState.action, moderationState.isHidden)

        bindCreatorClick(
            avatarView,
            post.postId,
            creator.name,
            creator.id,
            creator.avatarUrl,
            creator.role
        )
        bindCreatorClick(
            userNameView,
            post.postId,
            creator.name,
            creator.id,
            creator.avatarUrl,
            creator.role
        )

        // Without a post click listener the card gets neither a click handler nor the touch
        // hotspot.
        if (onPostClickedListener != null) {
            attachClickListener(post)
            attachTouchHotspot(rootView)
        }

        sectionsAdapter.setItems(post.body as List<AdapterItem>)
    }

    fun unbind() {
        sectionsAdapter.setItems(listOf())

        avatarView.clearImage()

        sectionsView.disposeVisible()

        moreMenu.setOnMenuItemClickListener(null)
        moreButton.setOnClickListener(null)
        upvoteLayout.setOnClickListener(null)

        avatarView.setOnClickListener(null)
        userNameView.setOnClickListener(null)

        rootView.setOnClickListener(null)

        sectionsAdapter.setItems(listOf())
    }

    /**
     * The loader is shown with a message only for the five in-progress actions, and any other
     * action hides it and returns before setText. DELETING picks deleting_own when the post is
     * already hidden, and deleting when it is not.
     */
    private fun showModerationState(action: ModerationAction, isDeleted: Boolean) {
        val message = when (action) {
            ModerationAction.DELETING ->
                if (isDeleted) {
                    moderationLoaderView.visibility = View.VISIBLE
                    R.string.deleting_own
                } else {
                    moderationLoaderView.visibility = View.VISIBLE
                    R.string.deleting
                }
            ModerationAction.REPORTING -> {
                moderationLoaderView.visibility = View.VISIBLE
                R.string.reporting
            }
            ModerationAction.APPROVING -> {
                moderationLoaderView.visibility = View.VISIBLE
                R.string.approving
            }
            ModerationAction.LOCKING -> {
                moderationLoaderView.visibility = View.VISIBLE
                R.string.locking
            }
            ModerationAction.UNLOCKING -> {
                moderationLoaderView.visibility = View.VISIBLE
                R.string.unlocking
            }
            else -> {
                moderationLoaderView.visibility = View.GONE
                return
            }
        }

        moderationLoaderView.setText(message)
    }

    private fun bindMoreMenu(
        post: Post,
        moderationStatus: ModerationStatus,
        postPosition: Int
    ) {
        // The button is enabled only while no moderation action is pending, i.e. the action is
        // NONE.
        moreButton.isEnabled = moderationStatus.action == ModerationAction.NONE

        moreButton.setOnClickListener { _ ->
            moreMenu.show()
        }

        val menu = moreMenu.menu

        configureMenu(menu, post, moderationStatus)

        // This must run after configureMenu, because it reads which items are visible.
        updateMoreButtonVisibility()

        // When no option listener was given, createMenuItemListener returns null and a null item
        // listener is set.
        moreMenu.setOnMenuItemClickListener(
            createMenuItemListener(
                post,
                postPosition,
                moderationStatus.isHidden
            )
        )
    }

    private fun applyReported(isReported: Boolean) {
        moderatedMarkerView.setReported(isReported)
    }

    private fun applyDeletedState(moderationStatus: ModerationStatus) {
        val isDeleted = moderationStatus.isHidden

        // A hidden post disables the whole upvote layout and all of its children.
        ViewUtils.setEnabledRecursively(upvoteLayout, !isDeleted)

        moderatedMarkerView.setDeleted(isDeleted)
    }

    private fun bindUpvotes(post: Post, isDeleted: Boolean, postPosition: Int) {
        val upvotes = upvoteState(post)

        // Binding styles the votes without animation, and only a confirmed click in
        // UpvoteClickListener animates.
        refreshUpvotes(isDeleted, upvotes.isUpVoted, false)

        upvoteCountView.text = upvotes.upVotesCount.toString()

        upvoteLayout.setOnClickListener(UpvoteClickListener(post, postPosition))
    }

    private fun createMenuItemListener(
        post: Post,
        postPosition: Int,
        isPostDeleted: Boolean
    ): PopupMenu.OnMenuItemClickListener? = onPostOptionClickedListener?.let {
        PostOnMoreMenuItemClickListener(context, it, post, postPosition, isPostDeleted)
    }

    private fun configureMenu(
        menu: Menu,
        post: Post,
        moderationStatus: ModerationStatus
    ) {
        // Reply, share, pin and report are hidden for every post, and the titles are set again on
        // each bind.
        menu.findItem(R.id.menu_reply).isVisible = false
        menu.findItem(R.id.menu_share).isVisible = false
        menu.findItem(R.id.editButton).setTitle(R.string.edit)
        menu.findItem(R.id.lockButton).setTitle(R.string.lock)
        menu.findItem(R.id.approveButton).setTitle(R.string.approve)
        menu.findItem(R.id.deleteButton).setTitle(R.string.delete)
        menu.findItem(R.id.undeleteButton).setTitle(R.string.undelete)

        // This is false when there is no option listener or when the listener reports the creator
        // as already blocked, and blocking is also hidden for hidden posts.
        val canModifyUser = onPostOptionClickedListener?.isUserBlocked(post.creator)?.not() ?: false
        menu.findItem(R.id.blockButton).isVisible = !moderationStatus.isHidden && canModifyUser

        val postPermissions = post.permissions
        // The lock item is hidden when the post is reported, either in the current moderation
        // state or in the post's own user actions.
        val isPostLockedByModification =
            moderationStatus.isReported || post.userActions.reported

        menu.findItem(R.id.editButton).isVisible = postPermissions.canEdit()
        menu.findItem(R.id.lockButton).isVisible = !isPostLockedByModification
        // Approve needs both moderation permission and a state flagged isOwn, and delete and
        // undelete are exclusive, switched by isHidden.
        menu.findItem(R.id.approveButton).isVisible =
            postPermissions.canModerate() && moderationStatus.isOwn
        menu.findItem(R.id.deleteButton).isVisible =
            postPermissions.canDelete() && !moderationStatus.isHidden
        menu.findItem(R.id.undeleteButton).isVisible =
            postPermissions.canUndelete() && moderationStatus.isHidden

        menu.findItem(R.id.menu_pin).isVisible = false
        menu.findItem(R.id.reportButton).isVisible = false
    }

    private fun attachClickListener(post: Post) {
        onPostClickedListener?.let { listener ->
            rootView.setOnClickListener { listener.onPostClicked(post) }
        }
    }

    private fun bindCreatorClick(
        creatorView: View,
        postId: String,
        name: String?,
        userId: String,
        avatarUrl: String?,
        creatorBadge: UserBadge?
    ) {
        // With no name there is nothing to hand to onUserClicked, so any old click listener is
        // removed instead.
        if (name == null) {
            creatorView.setOnClickListener(null)
            return
        }

        creatorView.setOnClickListener {
            DiscussionsTracker.trackProfileTapped(
                userId,
                postId,
                TrackingBundle(trackingContext).withPushNotification(fromPush)
            )
            onPostOptionClickedListener?.onUserClicked(userId, name, avatarUrl, creatorBadge)
        }
    }

    private fun attachTouchHotspot(view: View) {
        // Moving the FrameLayout foreground hotspot to the touch point makes its feedback start
        // under the finger, and returning false leaves the event unconsumed so the click listener
        // still fires.
        view.setOnTouchListener { v: View, e: MotionEvent ->
            if (v is FrameLayout) {
                val foreground: Drawable? = v.foreground
                foreground?.setHotspot(e.x, e.y)
            }

            return@setOnTouchListener false
        }
    }

    private fun refreshUpvotes(postDeleted: Boolean, upvoted: Boolean, animate: Boolean) {
        themeDecorator.styleUpVote(
            upvoteButton,
            upvoteCountView,
            postDeleted,
            upvoted,
            animate
        )
    }

    /**
     * When configureMenu leaves no visible items, the more button is removed from the layout
     * rather than showing an empty popup.
     */
    private fun updateMoreButtonVisibility() {
        val isVisible = moreMenu.menu.hasVisibleItems()
        moreButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    interface OnPostClickListener {
        fun onPostClicked(post: Post)
    }

    /**
     * The post card's options are the thread list's: moderation items, votes, the author and
     * blocking.
     */
    interface OnPostOptionClickListener : ThreadOptionListener

    /**
     * Captures the post and position of the bind that created it, and a later bind replaces it
     * with a new instance.
     */
    private inner class UpvoteClickListener(
        private val post: Post,
        private val position: Int
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            // The new vote value is the opposite of the current one. For example, a cached state
            // that is upvoted gives false, which means the vote is removed.
            val isUpvoted = !upvoteState(post).isUpVoted

            onPostOptionClickedListener?.let {
                val confirmed = it.onVoteClicked(post, isUpvoted, position)

                // The view changes only when the listener returns true. The count is then read
                // again through upvoteState, so it shows the cached value if one exists at that
                // moment, otherwise the post's own count.
                if (confirmed) {
                    refreshUpvotes(false, isUpvoted, true)

                    upvoteCountView.text = upvoteState(post).upVotesCount.toString()
                }
            }
        }
    }
}

/**
 * The cached state, once this post has been voted on, else the post's own counts.
 */
private fun upvoteState(post: Post): ThreadState = ThreadStateCache.getState(post.postId)
    ?: ThreadState(post.userActions.upvoted, post.upvoteCount, 0, null, 0L)
