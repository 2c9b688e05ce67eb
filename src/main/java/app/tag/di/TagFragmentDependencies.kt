/*
 * Mutable holder for the objects a tag discussion screen needs. Each lateinit property must be
 * assigned before it is read, or reading it throws UninitializedPropertyAccessException.
 */
package app.tag.di

import app.discussions.tracking.TrackingBundle
import app.threadlist.TagDiscussionFragment
import com.cydanix.discussions.data.DiscussionData
import discussion.theme.DiscussionTheme
import tagevent.TagEventViewModel
import tagscreen.TagScreenPayload

class TagFragmentDependencies {
    lateinit var fragment: TagDiscussionFragment
    lateinit var loaderPayload: TagScreenPayload
    lateinit var discussionData: DiscussionData
    lateinit var theme: DiscussionTheme
    lateinit var bundle: TrackingBundle
    lateinit var tagEventViewModel: TagEventViewModel
}
