/*
 * Sealed base for bookmark kinds; each carries a URL and save date.
 */
package com.midelin.app.bookmark

import com.cydanix.discussions.data.WikiDate

sealed class Bookmark(open val url: String, open val saveDate: WikiDate)
