/*
 * Supplies IndentSpanSettings to callers without exposing how they are computed.
 */
package com.cydanix.discussions.data.mapper

import com.cydanix.discussions.view.IndentSpanSettings

interface IndentSpanSettingsProvider {
    fun getSettings(): IndentSpanSettings
}
