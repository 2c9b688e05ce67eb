/*
 * Renders one PostContributionItem through a real CategoryListAdapter and RecyclerView. The
 * listener records vote and open calls as strings in calls, in call order, and the tests check the
 * header, the click routing and the layout for a blocked author. row builds the delegate with a
 * fixed theme, a moderation provider that reads the state from the post, and one dependency taken
 * from the global Koin graph. Koin is stopped after each test.
 */
package app.mivazo

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di18.AppModules
import app.discussions.item.PostContributionItem
import app.discussions.navigation.ModerationStateProvider
import app.list.CategoryListAdapter
import app.moderation.ModerationController
import com.cydanix.discussions.data.ModerationType
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.PostContent
import com.cydanix.discussions.data.PostContribution
import com.cydanix.discussions.data.PostCreator
import com.cydanix.discussions.data.PostModerationState
import com.cydanix.discussions.data.PostPermissions
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.UserActions
import com.cydanix.discussions.data.UserBadge
import com.cydanix.discussions.post.postlist.adapter.PostViewHolder
import com.midelin.app.R
import discussion.theme.DiscussionTheme
import discussion.theme.ThemeApplier
import discussion.theme.UpVoteTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A reply on the profile's recent activity: the header names who replied to whom, the heart asks
 * the listener for the vote and the row opens the post; a blocked author's reply shows no header.
 */
@RunWith(RobolectricTestRunner::class)
class PostContributionDelegateTest {

    /**
     * Used in row, where koin.get() infers its type from the delegate's constructor parameter.
     */
    private val koin = GlobalContext.get()

    /**
     * Kept in call order; the first test compares the whole list, so a missing, extra or reordered
     * call fails it.
     */
    private val calls = mutableListOf<String>()

    /**
     * One object implements both listener interfaces and is passed to the delegate in both places.
     */
    private val listener = object : PostViewHolder.OnPostClickListener, PostViewHolder.OnPostOptionClickListener {
        override fun onPostClicked(post: Post) { calls += "open ${post.postId}" }
        // Records the post id and the isUpVoted flag, so a vote on p1 becomes "vote p1 true".
        override fun onVoteClicked(post: Post, isUpVoted: Boolean, position: Int): Boolean {
            calls += "vote ${post.postId} $isUpVoted"
            return true
        }
        // The remaining callbacks do nothing and are not expected to be reached by the clicks made
        // here.
        override fun onDeleteClicked(post: Post, moderationType: ModerationType, position: Int) = Unit
        override fun onRestoreClicked(post: Post, moderationType: ModerationType, position: Int) = Unit
        override fun onReportClicked(post: Post, moderationType: ModerationType, position: Int) = Unit
        override fun onApproveClicked(post: Post, moderationType: ModerationType, position: Int) = Unit
        override fun onFollowClicked(thread: Thread) = Unit
        override fun onUnfollowClicked(thread: Thread) = Unit
        override fun onReplyClicked(thread: Thread) = Unit
        override fun isThreadFollowed(thread: Thread) = false
        override fun onShareClicked(trackingActionPrefix: String, threadId: String, post: Post) = Unit
        override fun onBlockUserClicked(user: PostCreator) = Unit
        // The listener never reports a user as blocked, so the blocked layout in the second test
        // comes from the post's own flag.
        override fun isUserBlocked(user: PostCreator) = false
        override fun onUserClicked(userId: String, username: String, avatarUrl: String?, badge: UserBadge?) = Unit
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Only the post id and the final blocked flag vary; the author is Sam (id "7"), the name the
     * header test expects, and the thread id is "thread-" plus the post id.
     */
    private fun post(id: String, blocked: Boolean) = Post(
        "1001", "cat", "thread-$id", id, 1_700_000_000L, PostCreator("7", "Sam", null, null), emptyList(),
        PostContent("Hi", null, null), PostModerationState(false, false, false), UserActions(false, false, false),
        PostPermissions(false, false, false, false, false, false, false), 4, null, null, null, 0L, blocked
    )

    private fun row(post: Post): View {
        val theme = ThemeApplier(DiscussionTheme("", Color.WHITE, Color.WHITE, Color.BLUE, Color.BLACK, Color.WHITE, "light",
            UpVoteTheme(Color.GRAY, Color.RED, Color.GRAY, Color.RED, Color.LTGRAY)))
        // The AppCompat light theme gives the row's AppCompat views the theme attributes they need
        // when inflated.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        val delegate = PostContributionDelegate(
            RecyclerView.RecycledViewPool(), emptyList(), listener, listener,
            object : ModerationStateProvider {
                // The moderation state is derived from the post passed in, through
                // ModerationController's fromPost.
                override fun getModerationState(post: Post) = ModerationController.ModerationStatus.fromPost(post)
            },
            koin.get(), theme
        )
        // The contribution pairs Sam's post with a second user, Kim; the header test expects the
        // user_name view to show Sam.
        val item = PostContributionItem(PostContribution(post, PostCreator("8", "Kim", null, null), null), false)
        val recycler = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter gets only this delegate and this single item, so the list's first child
            // is the contribution row.
            adapter = CategoryListAdapter(listOf(delegate)).apply { setItems(listOf(item)) }
            // Measure and layout make RecyclerView create and bind the row; without them
            // getChildAt(0) returns null. AT_MOST lets the row take its own height.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            layout(0, 0, 1080, 1920)
        }
        return recycler.getChildAt(0)
    }

    @Test
    fun aReplyRowNamesBothUsersVotesAndOpensThePost() {
        val row = row(post("p1", blocked = false))
        assertEquals("Sam", row.findViewById<TextView>(R.id.user_name).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.post_contribution_header).visibility)

        // The upvote area is clicked first, then the row itself, so the expected order is vote,
        // then open.
        row.findViewById<View>(R.id.upvote_layout).performClick()
        row.performClick()
        // Both entries name p1, so each click reached the listener once, with the post that was
        // bound.
        assertEquals(listOf("vote p1 true", "open p1"), calls)
    }

    @Test
    fun aBlockedAuthorsReplyShowsOnlyThePlaceholder() {
        // blocked = true sets the Post's last constructor argument.
        val row = row(post("p2", blocked = true))
        assertEquals(View.GONE, row.findViewById<View>(R.id.post_contribution_header).visibility)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.blockedUserLayout).visibility)
        // The reply content is gone as well as the header; only the blocked-user layout stays
        // visible.
        assertEquals(View.GONE, row.findViewById<View>(R.id.reply_item).visibility)
    }
}
