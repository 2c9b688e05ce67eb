/*
 * Pager tab for a topic's news, with an optional interest theme.
 */
package com.midelin.app.interest

import com.midelin.app.interests.data.InterestTheme

data class NewsTab(
    val topicSlug: String,
    val interestTheme: InterestTheme?
) : InterestTab()
