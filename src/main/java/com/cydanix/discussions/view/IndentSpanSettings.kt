/*
 * Holds the measurements NumberIndentSpan uses to size and place list numbers: a margin, a
 * per-digit width and a divider.
 */
package com.cydanix.discussions.view

import java.io.Serializable

data class IndentSpanSettings(val margin: Int, val letterWidth: Int, val widthDivider: Float) :
    Serializable
