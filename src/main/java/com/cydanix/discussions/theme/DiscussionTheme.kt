package com.cydanix.discussions.theme

import java.io.Serializable

/**
 * Discussions theming container that contains all theme values relevant solely to discussions features.
 */
data class DiscussionTheme(
    val imageUrl: String,
    val mainBackgroundColor: Int,
    val headerBackgroundColor: Int,
    val accentBackgroundColor: Int,
    val mainTextColor: Int,
    val accentTextColor: Int,
    val statusBarStyle: String,
    val upVote: UpVoteTheme
) : Serializable
