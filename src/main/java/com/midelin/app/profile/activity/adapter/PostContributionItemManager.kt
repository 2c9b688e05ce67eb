/*
 * Renders a reply someone posted in a discussion as a recycler row: a clickable header line above
 * a full post view. The manager supplies the layout and accepts PostContributionItem. Each view
 * holder wraps one PostViewHolder, built once from the manager's pool, section managers, listeners
 * and theme, and forwards bind and recycle to it. On bind, the header text depends on two things:
 * whether the profile is the owner's, and whether the thread has a title. User names in the header
 * then become ClickableSpans that call the option listener, and any title is colored. The header's
 * movement method is set on every bind so that those spans respond to taps.
 */
package com.midelin.app.profile.activity.adapter

import android.text.Spannable
import app.discussions.tracking.DiscussionsTracker
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.midelin.app.R
import com.midelin.app.profile.activity.data.PostContributionItem
import com.google.common.base.Strings
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.discussions.data.PostContribution
import com.cydanix.discussions.data.PostCreator
import com.cydanix.discussions.listener.ModerationStateProvider
import com.cydanix.discussions.post.ImageLoader
import com.cydanix.discussions.post.postlist.adapter.PostViewHolder
import com.cydanix.discussions.theme.DiscussionThemeDecorator
import com.cydanix.discussions.view.AvatarView

/**
 * Holds what the inner view holder needs to build its PostViewHolder. If
 * onPostOptionClickedListener is null, tapping a name in the header does nothing.
 */
class PostContributionItemManager(
    private val sharedPool: RecyclerView.RecycledViewPool,
    private val sectionManagers: List<ViewHolderManager<AdapterItem>>,
    private val onPostClickedListener: PostViewHolder.OnPostClickedListener?,
    private val onPostOptionClickedListener: PostViewHolder.OnPostOptionClickedListener?,
    private val moderationStateProvider: ModerationStateProvider,
    private val imageLoader: ImageLoader,
    private val themeDecorator: DiscussionThemeDecorator,
) : ViewHolderManager<PostContributionItem>() {

    override fun getLayout(): Int {
        return R.layout.post_contribution_item
    }

    public override fun createViewHolder(view: View): BaseViewHolder<PostContributionItem> {
        return PostContributionViewHolder(view)
    }

    public override fun handles(item: Any): Boolean {
        return item is PostContributionItem
    }

    /**
     * It is an inner class so it can read the manager's constructor properties; the this@
     * references below name those properties explicitly.
     */
    inner class PostContributionViewHolder(itemView: View) :
        BaseViewHolder<PostContributionItem>(itemView) {
        private val contributionHeaderTextView: TextView =
            itemView.findViewById(R.id.post_contribution_header)
        private val postViewHolder: PostViewHolder

        init {
            // The divider is hidden once, at construction. Bind never shows it again, so it stays
            // gone on recycled rows too.
            itemView.findViewById<View>(R.id.replay_view_divider).setVisibility(View.GONE)
            // The post view is built on the post_contribution_item_wrapper child rather than the
            // whole row, which leaves the header TextView outside what PostViewHolder manages. The
            // tracking screen is fixed to RECENT_ACTIVITY.
            postViewHolder = PostViewHolder(
                itemView.findViewById(R.id.post_contribution_item_wrapper),
                sharedPool,
                sectionManagers,
                AvatarView.AvatarSize.SMALL_30,
                itemView.getContext(),
                this@PostContributionItemManager.onPostClickedListener,
                this@PostContributionItemManager.onPostOptionClickedListener,
                DiscussionsTracker.TrackingScreen.RECENT_ACTIVITY,
                this@PostContributionItemManager.imageLoader,
                this@PostContributionItemManager.moderationStateProvider,
                this@PostContributionItemManager.themeDecorator,
                false,
                true
            )
        }

        public override fun bind(item: PostContributionItem) {
            val postContribution = item.postContribution
            // The post is bound with position 0 whatever row it is in, whereas the thread manager
            // passes the adapter position.
            postViewHolder.bind(postContribution.contribution, 0)
            // Owner profiles get second-person headers. On other profiles the header also names
            // the reply author and links that name.
            contributionHeaderTextView.text =
                if (item.isOwnerProfile) getOwnerPostContributionHeaderSpannable(
                    postContribution
                ) else getNonOwnerPostContributionHeaderSpannable(
                    postContribution
                )
            // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans
            // added by linkifyUserName.
            contributionHeaderTextView.setMovementMethod(LinkMovementMethod.getInstance())
        }

        public override fun recycle() {
            postViewHolder.recycle()
        }

        private fun getOwnerPostContributionHeaderSpannable(postContribution: PostContribution): SpannableString {
            // With no thread title, the header names the thread creator and links that name. With
            // a title, the title is shown and colored, and no name is linked.
            if (Strings.isNullOrEmpty(postContribution.threadTitle)) {
                val postCreatorName = getNameOrAnonymous(postContribution.threadCreator)
                val contributionHeader =
                    itemView.context.getString(R.string.you_replied_to_user, postCreatorName)
                val spannable = SpannableString(contributionHeader)

                linkifyUserName(spannable, postContribution.threadCreator, false)
                return spannable
            } else {
                val postContributionHeader = itemView.context.getString(
                    R.string.you_replied_to_thread_titled,
                    postContribution.threadTitle
                )
                val spannable = SpannableString(postContributionHeader)

                setTitleHeaderSpanColor(postContribution, postContributionHeader, spannable)
                return spannable
            }
        }

        private fun getNonOwnerPostContributionHeaderSpannable(postContribution: PostContribution): SpannableString {
            val contributionCreatorName =
                getNameOrAnonymous(postContribution.contribution.creator)
            val spannable: SpannableString
            // The two branches format different headers, but the reply author is linked after the
            // branch in both cases.
            if (Strings.isNullOrEmpty(postContribution.threadTitle)) {
                val threadCreatorName = getNameOrAnonymous(postContribution.threadCreator)
                val postContributionHeader =
                    itemView.context.getString(
                        R.string.user_replied_to_user,
                        contributionCreatorName,
                        threadCreatorName
                    )

                spannable = SpannableString(postContributionHeader)

                // If the author and thread creator share a name, as in "Ann replied to Ann",
                // lastIndexOf links the second Ann and the later indexOf call links the first, so
                // each span reaches its own creator.
                linkifyUserName(spannable, postContribution.threadCreator, false)
            } else {
                val postContributionHeader =
                    itemView.context.getString(
                        R.string.user_replied_to_thread_titled,
                        contributionCreatorName,
                        postContribution.threadTitle
                    )

                spannable = SpannableString(postContributionHeader)

                setTitleHeaderSpanColor(postContribution, postContributionHeader, spannable)
            }

            // Because indexOf is used, this span stays on the leading author name even when a
            // later title or creator name contains the same text.
            linkifyUserName(spannable, postContribution.contribution.creator, true)
            return spannable
        }

        private fun setTitleHeaderSpanColor(
            postContribution: PostContribution,
            postContributionHeader: String,
            spannable: SpannableString,
        ) {
            // The title span covers the title's last occurrence in the formatted header. For a
            // 5-character title found at index 12, the span runs from 12 to 17.
            val titleStartIndex = postContributionHeader.lastIndexOf(postContribution.threadTitle)
            val titleEndIndex =
                titleStartIndex + postContribution.threadTitle.length
            // The title is only colored; no ClickableSpan is added to it.
            val wikiaBlueColor = ContextCompat.getColor(itemView.context, R.color.text_link)
            val foregroundColorSpan = ForegroundColorSpan(wikiaBlueColor)
            // The SpannableString's text is never edited after this, so the inclusive flags have
            // no effect and only the start and end indices matter.
            val flags = Spannable.SPAN_INCLUSIVE_INCLUSIVE
            spannable.setSpan(
                foregroundColorSpan,
                titleStartIndex,
                titleEndIndex,
                flags
            )
        }

        private fun getNameOrAnonymous(postCreator: PostCreator): String {
            // Null and empty names both become the fixed English "Anonymous", so header text and
            // span lookups use the same string for nameless creators.
            return if (Strings.isNullOrEmpty(postCreator.name)) "Anonymous" else postCreator.name
        }

        // The reply author comes first in the header, the thread creator last.
        private fun linkifyUserName(
            spannable: SpannableString,
            userNameHolder: PostCreator,
            linkifyFirst: Boolean,
        ) {
            // The same fallback used in the header text is searched for here, so a nameless
            // creator's span covers the word Anonymous.
            val userNameString = getNameOrAnonymous(userNameHolder)
            val startIndex: Int
            // For "Ann replied to Bob", linking Ann first gives start 0 and end 3. Linking Bob
            // last gives start 15 from lastIndexOf and end 18.
            if (linkifyFirst) {
                startIndex = spannable.toString().indexOf(userNameString)
            } else {
                startIndex = spannable.toString().lastIndexOf(userNameString)
            }
            val endIndex = startIndex + userNameString.length

            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    // The raw name is checked, not the fallback, so a span over Anonymous that
                    // came from a null name does nothing when tapped.
                    val userName = userNameHolder.name
                    // onPostOptionClickedListener is a private val, so this null check smart-casts
                    // it for the call below.
                    if (userName != null && onPostOptionClickedListener != null) {
                        onPostOptionClickedListener.onUserProfileClicked(
                            userNameHolder.id,
                            userName,
                            userNameHolder.avatarUrl,
                            userNameHolder.badge
                        )
                    }
                }

                // Replaces the default link look: the text takes the primary text color and loses
                // its underline, so names read like ordinary text while still being tappable.
                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.color =
                        ContextCompat.getColor(itemView.context, R.color.text_primary)
                    textPaint.isUnderlineText = false
                }
            }
            // INCLUSIVE_EXCLUSIVE would only matter for text inserted later. Since a
            // SpannableString's text never changes, the index range alone decides what the span
            // covers.
            spannable.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
}
