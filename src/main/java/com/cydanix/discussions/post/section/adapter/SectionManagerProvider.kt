/*
 * Builds the full set of row managers for post sections, passing each one the dependencies it
 * needs from a single set of constructor arguments. The text, ordered list and bullet list
 * managers share the link callback, discussion data, profile listener and tracking bundle. The
 * four open graph managers share one open graph callback, and the two poll managers share one poll
 * callback. The image loader is passed to the image, open graph small, wide and square, and visual
 * poll managers.
 */
package com.cydanix.discussions.post.section.adapter

import com.cydanix.commons.di.scope.PresenterScope
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.Poll
import com.cydanix.discussions.image.ImageOptimizer
import com.cydanix.discussions.listener.OnUserProfileClickedListener
import com.cydanix.discussions.post.ImageLoader
import com.cydanix.discussions.theme.DiscussionThemeDecorator
import com.cydanix.discussions.tracker.TrackingBundle

class SectionManagerProvider constructor(
        private val discussionData: DiscussionData?,
        private val imageLoader: ImageLoader,
        private val imageOptimizer: ImageOptimizer,
        @PresenterScope private val themeDecorator: DiscussionThemeDecorator,
        private val imageClickCallback: (String?, String?) -> Unit,
        private val linkClickCallback: (String) -> Unit,
        private val openGraphClickCallback: (String?, String?, String?, String?, Boolean) -> Unit,
        private val pollClickCallback: (String, String, Poll, String) -> Unit,
        private val keepImageOriginalAspectRatio: Boolean,
        private val onUserProfileClickedListener: OnUserProfileClickedListener?,
        private val trackingBundle: TrackingBundle
) {

    /**
     * Each call builds a new list of twelve managers. Each manager is typed to its own section
     * class, so the list is cast to managers of AdapterItem. Generic types are erased at runtime,
     * so this cast does not check anything. Each manager's handles method decides which items it
     * accepts.
     */
    @Suppress("UNCHECKED_CAST")
    fun getSectionManagers(): List<ViewHolderManager<AdapterItem>> {
        return listOf(
                TitleSectionItemManager(),
                TextSectionItemManager(linkClickCallback, discussionData, onUserProfileClickedListener, trackingBundle),
                OrderedListSectionItemManager(linkClickCallback, discussionData, onUserProfileClickedListener, trackingBundle),
                BulletListSectionItemManager(linkClickCallback, discussionData, onUserProfileClickedListener, trackingBundle),
                ImageSectionItemManager(imageLoader, keepImageOriginalAspectRatio, imageClickCallback),
                OpenGraphTextSectionItemManager(openGraphClickCallback),
                OpenGraphSmallSectionItemManager(imageLoader, openGraphClickCallback),
                OpenGraphWideSectionItemManager(imageLoader, themeDecorator, openGraphClickCallback),
                OpenGraphSquareSectionItemManager(imageLoader, themeDecorator, openGraphClickCallback),
                PollTextSectionItemManager(themeDecorator, pollClickCallback),
                PollVisualSectionItemManager(themeDecorator, imageLoader, imageOptimizer, pollClickCallback),
                CodeBlockSectionItemManager()
        ) as List<ViewHolderManager<AdapterItem>>
    }
}
