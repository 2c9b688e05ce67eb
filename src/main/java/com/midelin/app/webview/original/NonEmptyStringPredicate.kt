/*
 * Tests that a string has at least one character.
 */
package com.midelin.app.webview.original

internal object NonEmptyStringPredicate : (String) -> Boolean {

    /**
     * Whitespace-only strings such as " " pass.
     */
    override fun invoke(value: String): Boolean = value.isNotEmpty()
}
