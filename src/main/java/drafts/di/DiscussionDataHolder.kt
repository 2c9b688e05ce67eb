/*
 * Carries a DiscussionData that is set after creation, and reading it before it is set throws.
 */
package drafts.di

import com.cydanix.discussions.data.DiscussionData

class DiscussionDataHolder {
    lateinit var discussionData: DiscussionData
}
