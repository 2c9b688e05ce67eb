package com.midelin.app.bookmark

import com.cydanix.commons.extensions.EMPTY
import com.cydanix.discussions.data.Date

/**
 * Single shared object meaning no bookmark, built from String.EMPTY and Date(0L).
 */
object NotExistingBookmark : Bookmark(String.EMPTY, Date(0L))
