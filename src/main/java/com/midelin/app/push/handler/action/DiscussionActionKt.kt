/*
 * Stores a title as the discussionName extra and returns the same intent.
 */
package com.midelin.app.push.handler.action

import android.content.Intent

internal fun Intent.withTitle(title: String) = apply { putExtra("discussionName", title) }
