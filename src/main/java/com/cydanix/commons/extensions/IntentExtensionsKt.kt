/*
 * Adds Intent flag setters that return the same instance for chaining, plus readers for string
 * extras.
 */
package com.cydanix.commons.extensions

import android.content.Intent

private const val BROWSER_FALLBACK_URL = "browser_fallback_url"

fun Intent.newTask() = this.apply {
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}

fun Intent.clearTop() = this.apply {
    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
}

fun Intent.clearTask() = this.apply {
    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
}

/**
 * Throws IllegalArgumentException when the intent is null, the extra is missing, or the extra is
 * an empty string.
 */
fun Intent?.getRequiredString(key: String): String {
    val item = this?.getStringExtra(key)

    if (item.isNullOrEmpty()) {
        throw IllegalArgumentException("$key is required")
    }

    return item
}

fun Intent.getBrowserFallbackUrl(): String? {
    return this.getStringExtra(BROWSER_FALLBACK_URL)
}
