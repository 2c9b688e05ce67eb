/*
 * String helpers for shared constants, null and empty handling, URL encoding, typeface
 * highlighting and capitalizing.
 */
package com.cydanix.commons.extensions

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.cydanix.commons.view.CustomTypefaceSpan
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

val String.Companion.EMPTY
    get() = ""

val String.Companion.COMMA
    get() = ","

val String.Companion.SEMICOLON
    get() = ";"

fun String.firstLetters(numberOfLetters: Int): String {
    // Takes a prefix of at most numberOfLetters chars: "abc".firstLetters(5) is "abc", and a
    // negative count throws.
    return this.substring(0, Math.min(numberOfLetters, length))
}

/**
 * Null and empty both fall back, so null or "x" and "" or "x" are both "x".
 */
infix fun String?.or(other: String) = if (isNullOrEmpty()) {
    other
} else {
    this
}

fun String?.nullToEmpty(): String = this ?: String.EMPTY

fun String?.emptyToNull(): String? = if (isNullOrEmpty()) {
    null
} else {
    this
}

fun String.encode(): String {
    return try {
        // Uses form encoding, so a space becomes + and non-ASCII bytes become %XX.
        URLEncoder.encode(this, "utf-8")
    } catch (ex: UnsupportedEncodingException) {
        this
    }
}

fun String.highlightText(text: String, typeface: Typeface): CharSequence {
    // The search ignores case, and only the first match gets the span.
    val startPos = this.indexOf(text, 0, true)
    val endPos = startPos + text.length

    if (startPos < 0) {
        return this
    }

    val result = SpannableStringBuilder(this)
    val typefaceSpan = CustomTypefaceSpan(typeface)
    result.setSpan(typefaceSpan, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    return result
}

fun String.capitalize(): String {
    if (isNotEmpty()) {
        return this[0].titlecase(Locale.getDefault()) + substring(1)
    }

    return this
}
