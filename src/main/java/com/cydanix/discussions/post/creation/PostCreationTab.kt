/*
 * Describes one page of the post-creation pager as a serializable value. Both subclasses carry the
 * same funnel, discussion data, tracking screen, optional thread and optional draft index. Only
 * the subclass tells the adapter whether to build a creation page or a preview page.
 */
package com.cydanix.discussions.post.creation

import com.cydanix.discussions.data.DiscussionData
import app.discussions.tracking.DiscussionsTracker
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.Thread
import app.discussions.tracking.DiscussionsTracker.TrackingScreen as Context
import java.io.Serializable

internal sealed class PostCreationTab : Serializable {
    abstract val funnel: Funnel
    abstract val discussionData: DiscussionData
    abstract val trackingContext: Context
    /**
     * A null thread or draft index is passed to the fragments unchanged.
     */
    abstract val thread: Thread?
    abstract val draftIndex: Long?

    data class CreationPayload(
            override val funnel: Funnel,
            override val discussionData: DiscussionData,
            override val trackingContext: Context,
            override val thread: Thread?,
            override val draftIndex: Long?
    ) : PostCreationTab()

    data class PreviewPayload(
            override val funnel: Funnel,
            override val discussionData: DiscussionData,
            override val trackingContext: Context,
            override val thread: Thread?,
            override val draftIndex: Long?
    ) : PostCreationTab()
}
