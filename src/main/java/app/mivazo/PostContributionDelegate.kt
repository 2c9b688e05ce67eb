/*
 * Renders a post contribution row. A nested PostViewHolder draws the post, and a header above it
 * gets a spannable sentence naming who replied to which thread or user. bind first binds the post,
 * then either hides the header, separator and bottom margin for blocked posts or fills the header,
 * using the self-reply wording when the item belongs to the profile owner. Creator names in the
 * header become ClickableSpans that report to the option-click listener, and a thread title is
 * tinted with the link color.
 */
package app.mivazo

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.discussions.item.PostContributionItem
import app.discussions.navigation.ModerationStateProvider
import app.discussions.tracking.DiscussionsTracker
import com.cydanix.discussions.post.ImageLoader
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.list.ListItem
import com.midelin.app.R
import com.cydanix.discussions.data.PostContribution
import com.cydanix.discussions.data.PostCreator
import com.cydanix.discussions.post.postlist.adapter.PostViewHolder
import com.cydanix.discussions.view.AvatarView
import discussion.theme.ThemeApplier

class PostContributionDelegate(
    private val sharedPool: RecyclerView.RecycledViewPool,
    private val sectionManagers: List<DelegateAdapter<ListItem>>,
    private val onPostClickedListener: PostViewHolder.OnPostClickListener?,
    private val onPostOptionClickedListener: PostViewHolder.OnPostOptionClickListener?,
    private val moderationStateProvider: ModerationStateProvider,
    private val imageLoader: ImageLoader,
    private val themeDecorator: ThemeApplier
) : DelegateAdapter<PostContributionItem>() {

    override fun getLayoutId() = R.layout.post_contribution_item

    override fun createViewHolder(view: View): BaseViewHolder<PostContributionItem> =
        PostContributionViewHolder(view)

    override fun isForViewType(item: Any) = (item is PostContributionItem)

    inner class PostContributionViewHolder(itemView: View) :
        BaseViewHolder<PostContributionItem>(itemView) {

        private val header = itemView.findViewById<TextView>(R.id.post_contribution_header)
        private val postViewHolder: PostViewHolder

        override fun unbind() {
            postViewHolder.unbind()
        }

        override fun bind(item: PostContributionItem) {
            val postContribution = item.postContribution
            val post = postContribution.post
            // The post is handed to PostViewHolder before the blocked check, so even a blocked
            // post is bound, and only this row's header, separator and margin are hidden.
            postViewHolder.bind(post, 0)
            if (post.isBlocked()) {
                header.visibility = View.GONE
                separator.visibility = View.GONE
                bottomMargin.visibility = View.GONE
                return
            }
            // Visibility is restored explicitly because a recycled holder may last have shown a
            // blocked post with these views gone.
            header.visibility = View.VISIBLE
            separator.visibility = View.VISIBLE
            bottomMargin.visibility = View.VISIBLE
            val contributionText = if (item.isOwnerProfile) {
                buildSelfReplyText(postContribution)
            } else {
                buildContributionText(postContribution)
            }
            header.text = contributionText
            // LinkMovementMethod routes taps on the header to its ClickableSpans; without it the
            // name links would not respond.
            header.movementMethod = LinkMovementMethod.getInstance()
        }

        init {
            itemView.findViewById<View>(R.id.replay_view_divider).visibility = View.GONE

            postViewHolder = PostViewHolder(
                itemView.findViewById(R.id.post_contribution_item_wrapper),
                sharedPool,
                sectionManagers,
                AvatarView.AvatarSize.SMALL_30,
                itemView.context,
                onPostClickedListener,
                onPostOptionClickedListener,
                DiscussionsTracker.TrackingScreen.RECENT_ACTIVITY,
                imageLoader,
                moderationStateProvider,
                themeDecorator,
                false,
                true
            )
        }

        // Unlike header, these getters run findViewById on every access rather than caching the
        // view.
        private val separator: View
            get() = itemView.findViewById(R.id.separator)
        private val bottomMargin: View
            get() = itemView.findViewById(R.id.bottomMargin)

        private fun getCreatorName(postCreator: PostCreator): String {
            // A null name and an empty name both fall back to the literal Anonymous, so the header
            // shows that same fallback text and applyUserLinks searches for it.
            return postCreator.name?.let { if (it.isNotEmpty()) it else "Anonymous" } ?: "Anonymous"
        }

        // For another user's activity, a non-empty contextId gives text naming the contributor and
        // the thread title; otherwise the text names the contributor and the thread creator. In
        // both cases the contributor link is applied last and is found by searching from the
        // start.
        private fun buildContributionText(postContribution: PostContribution): SpannableString {
            val contributorCreatorName = getCreatorName(postContribution.post.creator)
            val finalString: SpannableString
            if (!postContribution.contextId.isNullOrEmpty()) {
                val text = itemView.context.getString(
                    R.string.user_replied_to_thread_titled,
                    contributorCreatorName,
                    postContribution.contextId
                )
                finalString = SpannableString(text)
                applyThreadTitleColor(postContribution, text, finalString)
            } else {
                val postCreatorName = getCreatorName(postContribution.threadCreator)
                val userRepliedToUserString = itemView.context.getString(
                    R.string.user_replied_to_user,
                    contributorCreatorName,
                    postCreatorName
                )
                finalString = SpannableString(userRepliedToUserString)
                // The thread creator is searched from the end. For example, when Sam replies to
                // Sam, this span covers the second Sam and the contributor span covers the first.
                applyUserLinks(finalString, postContribution.threadCreator, false)
            }
            applyUserLinks(finalString, postContribution.post.creator, true)
            return finalString
        }

        // Tints the contextId inside the formatted text with the link color. Callers reach this
        // only after checking that contextId is non-empty.
        private fun applyThreadTitleColor(
            postContribution: PostContribution,
            userRepliedToUserString: String,
            finalString: SpannableString
        ) {
            // lastIndexOf finds the title even when the same text appears earlier in the sentence.
            // For example, the title Hello at index 20 gives a span from 20 to 25.
            val threadTitleStartIndex = userRepliedToUserString.lastIndexOf(postContribution.contextId)
            val threadTitleEndIndex = threadTitleStartIndex + postContribution.contextId.length
            val threadTitleColor = ContextCompat.getColor(itemView.context, R.color.text_link)
            finalString.setSpan(
                ForegroundColorSpan(threadTitleColor),
                threadTitleStartIndex,
                threadTitleEndIndex,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        // The profile owner's own activity uses you-wording, so no contributor name is inserted
        // and only the thread title or the thread creator is styled.
        private fun buildSelfReplyText(postContribution: PostContribution): SpannableString {
            if (!postContribution.contextId.isNullOrEmpty()) {
                val youRepliedToWallPostString = itemView.context.getString(
                    R.string.you_replied_to_thread_titled,
                    postContribution.contextId
                )
                val finalString = SpannableString(youRepliedToWallPostString)
                applyThreadTitleColor(postContribution, youRepliedToWallPostString, finalString)
                return finalString
            }
            // Without a contextId, the reply is described as being to the thread creator, whose
            // name becomes the only clickable link.
            val postCreatorName = getCreatorName(postContribution.threadCreator)
            val youRepliedToUserString =
                itemView.context.getString(R.string.you_replied_to_user, postCreatorName)
            val finalString = SpannableString(youRepliedToUserString)
            applyUserLinks(finalString, postContribution.threadCreator, false)
            return finalString
        }

        // Makes one occurrence of the creator's display name a ClickableSpan, with firstOccurence
        // choosing indexOf or lastIndexOf. The formatted text must contain that name for the span
        // range to be valid.
        private fun applyUserLinks(
            spannable: SpannableString,
            postCreator: PostCreator,
            firstOccurence: Boolean
        ) {
            val creatorName = getCreatorName(postCreator)
            // the contributor's name is looked up from the start, the thread creator's from the end
            val creatorNameStartIndex =
                if (firstOccurence) spannable.toString().indexOf(creatorName) else spannable.toString().lastIndexOf(creatorName)
            val creatorNameEndIndex = creatorNameStartIndex + creatorName.length
            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The raw name is checked rather than the display fallback. A creator with
                        // a null name therefore shows Anonymous, but a tap on it does nothing,
                        // while an empty name still reaches the listener. Nothing happens when no
                        // option listener was supplied.
                        val name = postCreator.name
                        if (name != null) {
                            onPostOptionClickedListener?.onUserClicked(
                                postCreator.id,
                                name,
                                postCreator.avatarUrl,
                                postCreator.role
                            )
                        }
                    }

                    override fun updateDrawState(textPaint: TextPaint) {
                        // Draws the link in the primary text color with no underline, so names
                        // look like ordinary header text while staying tappable.
                        textPaint.color = ContextCompat.getColor(
                            itemView.context,
                            R.color.text_primary
                        )
                        textPaint.isUnderlineText = false
                    }
                },
                creatorNameStartIndex,
                creatorNameEndIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }
}
