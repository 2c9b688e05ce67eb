package drafts.di

import com.cydanix.discussions.data.ThreadOrigin

class DiscussionDataHolder {
    /**
     * Must be set before DraftListPresenter is resolved in the DraftsActivity scope. Reading it
     * unset throws.
     */
    lateinit var discussionData: ThreadOrigin
}
