/*
 * Pager tab for a wiki home, with its configuration and an optional theme.
 */
package com.midelin.app.interest

import com.midelin.app.interests.data.InterestTheme
import com.midelin.app.wiki.Configuration

data class WikiTab(
    val configuration: Configuration,
    val theme: InterestTheme?
) : InterestTab()
