package com.midelin.app.bookmark

import com.cydanix.commons.extensions.EMPTY
import com.cydanix.discussions.data.WikiDate

/**
 * Single shared object meaning no bookmark, built from String.EMPTY and WikiDate(0L).
 */
object NotExistingBookmark : Bookmark(String.EMPTY, WikiDate(0L))
