package app.ui.extensions

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import app.ui.common.MonospaceSpan
import java.util.Locale

internal fun String.capitalize(): String {
    return if (isNotEmpty()) {
        // Only the first character changes, using the default locale. It may grow to more than one
        // character; the rest is untouched.
        this[0].uppercase(Locale.getDefault()) + substring(1)
    } else {
        this
    }
}

/**
 * Return this String object or if it's null return null, all empty strings will be converted
 * to null objects.
 */
internal fun String?.nullIfEmpty(): String? {
    return if (isNullOrEmpty()) {
        null
    } else {
        this
    }
}

internal fun String.takeFirst(numberOfLetters: Int): String {
    // Counts past the length are clamped, so "abc".takeFirst(5) gives "abc". A negative count
    // throws.
    return substring(0, numberOfLetters.coerceAtMost(length))
}

internal val String.Companion.COMMA: String get() = ","

internal val String.Companion.EMPTY: String get() = ""

internal val String.Companion.SEMICOLON: String get() = ";"

/**
 * Style substring.
 *
 * @param text substring to be styled in the current string.
 * @param spanTypeface font to use.
 */
internal fun String.styleSubstring(text: String, spanTypeface: Typeface): CharSequence {
    // Only the first match is styled, ignoring case.
    val startIndex = indexOf(text, ignoreCase = true)
    val endIndex = startIndex + text.length
    // Without a match the plain String is returned, with no spans.
    if (startIndex < 0) {
        return this
    }
    return SpannableStringBuilder(this).also {
        it.setSpan(MonospaceSpan(spanTypeface), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

internal fun String?.orEmpty(): String {
    return this ?: String.EMPTY
}

internal fun String?.orElse(alternative: String): String {
    // Unlike orEmpty, this replaces empty strings as well as null.
    return if (isNullOrEmpty()) alternative else this
}

/**
 * The empty string, read as String.empty.
 */
val String.Companion.empty: String
    @JvmName("getEmptyValue") get() = ""
