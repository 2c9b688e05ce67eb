/*
 * An entry counts as valid while younger than three hours, e.g. 2h59m.
 */
package com.midelin.app.feed.featured

import java.util.concurrent.TimeUnit

internal fun ValidCacheEntry.isValid() = System.currentTimeMillis() - timestamp < TimeUnit.HOURS.toMillis(3)
