/*
 * Tab data that pairs a Configuration with an optional discussions theme and topic slug.
 */
package com.midelin.app.interest

import com.midelin.app.wiki.Configuration
import com.cydanix.discussions.theme.DiscussionTheme

data class HomeTab(
    val configuration: Configuration,
    val discussionsTheme: DiscussionTheme?,
    val topicSlug: String? = null
) : InterestTab()
