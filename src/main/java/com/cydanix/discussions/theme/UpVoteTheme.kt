/*
 * Upvote colors for icons and count text, including a disabled color for deleted items.
 */
package com.cydanix.discussions.theme

import java.io.Serializable

data class UpVoteTheme(
        val iconUnselected: Int,
        val iconSelected: Int,
        val textUnselected: Int,
        val textSelected: Int,
        val disabled: Int
) : Serializable
