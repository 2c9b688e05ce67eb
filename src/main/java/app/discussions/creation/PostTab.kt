/*
 * Describes one page of the post-creation pager as a serializable value, either a preview tab or a
 * creation tab. Both carry the funnel, discussion data, tracking screen, an optional thread and an
 * optional draft index.
 */
package app.discussions.creation

import app.discussions.tracking.DiscussionsTracker
import com.cydanix.discussions.data.Funnel
import com.cydanix.discussions.data.DiscussionData
import java.io.Serializable
import com.cydanix.discussions.data.Thread

/**
 * The base class keeps the same five values privately, so callers read the public properties of
 * each subclass. Because the class is sealed, a when over a tab can cover both cases without an
 * else branch.
 */
sealed class PostTab(private val funnel: Funnel,
                     private val discussionData: DiscussionData,
                     private val trackingContext: DiscussionsTracker.TrackingScreen,
                     private val thread: Thread?,
                     private val draftIndex: Long?) : Serializable {

    data class PreviewPayload(val funnel: Funnel,
                              val discussionData: DiscussionData,
                              val trackingContext: DiscussionsTracker.TrackingScreen,
                              val thread: Thread?,
                              val draftIndex: Long?) : PostTab(funnel, discussionData, trackingContext, thread, draftIndex)


    data class CreationPayload(val funnel: Funnel,
                               val discussionData: DiscussionData,
                               val trackingContext: DiscussionsTracker.TrackingScreen,
                               val thread: Thread?,
                               val draftIndex: Long?) : PostTab(funnel, discussionData, trackingContext, thread, draftIndex)
}
