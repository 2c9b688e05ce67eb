/*
 * Gathers the callbacks, image tools and theming once, then hands them to every list delegate the
 * discussion adapter uses. Each call to buildViewHolderManagers creates fresh delegates. The three
 * text-style delegates share the same link callback, discussion data, profile navigator and
 * tracking bundle. The image, open graph and visual poll delegates share one imageLoader, and both
 * poll managers share pollClickCallback.
 */
package discussion.adapter

import app.discussions.navigation.ProfileNavigator
import app.discussions.tracking.TrackingBundle
import com.cydanix.discussions.post.ImageLoader
import app.list.DelegateAdapter
import app.list.ListItem
import com.cydanix.discussions.data.Poll
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.image.ImageOptimizer
import discussion.theme.ThemeApplier

/**
 * keepImageOriginalAspectRatio reaches only ImageSectionDelegate, and imageOptimizer reaches only
 * VisualPollManager.
 */
class ViewHolderManagerFactory(
    private val discussionData: DiscussionData?,
    private val imageLoader: ImageLoader,
    private val imageOptimizer: ImageOptimizer,
    private val themeDecorator: ThemeApplier,
    private val imageClickCallback: (postId: String, imageUri: String) -> Unit,
    private val linkClickCallback: (String) -> Unit,
    private val openGraphClickCallback: (postId: String, uri: String, title: String, description: String, hasImage: Boolean) -> Unit,
    private val pollClickCallback: (threadId: String, postId: String, Poll, voteUnitId: String) -> Unit,
    private val keepImageOriginalAspectRatio: Boolean,
    private val onUserProfileClickedListener: ProfileNavigator?,
    private val trackingBundle: TrackingBundle
) {

    /**
     * Returns twelve delegates. The final cast widens each typed DelegateAdapter to
     * DelegateAdapter<ListItem>, and generic erasure leaves that cast unchecked at runtime.
     */
    fun buildViewHolderManagers(): List<DelegateAdapter<ListItem>> {
        return listOf(
            TitleItemManager(),
            PlainTextItemManager(
                linkClickCallback,
                discussionData,
                onUserProfileClickedListener,
                trackingBundle
            ),
            RichTextItemManager(
                linkClickCallback,
                discussionData,
                onUserProfileClickedListener,
                trackingBundle
            ),
            RichTextSectionDelegate(
                linkClickCallback,
                discussionData,
                onUserProfileClickedListener,
                trackingBundle
            ),
            ImageSectionDelegate(
                imageLoader,
                keepImageOriginalAspectRatio,
                imageClickCallback
            ),
            OpenGraphTextSectionDelegate(openGraphClickCallback),
            OpenGraphSmallSectionDelegate(imageLoader, openGraphClickCallback),
            OpenGraphWideSectionDelegate(imageLoader, themeDecorator, openGraphClickCallback),
            OpenGraphSquareSectionDelegate(imageLoader, themeDecorator, openGraphClickCallback),
            PollTextManager(themeDecorator, pollClickCallback),
            VisualPollManager(themeDecorator, imageLoader, imageOptimizer, pollClickCallback),
            TextSectionDelegate()
        ) as List<DelegateAdapter<ListItem>>
    }
}
