/*
 * Theme values for one interest: an image URL, colors held as Int, and a status bar style string.
 */
package com.midelin.app.interests.data.db

/**
 * Linked to an interest only through interestId.
 */
data class InterestThemeDbModel(
    val interestId: String,
    val imageUrl: String,
    val mainBackgroundColor: Int,
    val headerBackgroundColor: Int,
    val accentBackgroundColor: Int,
    val mainTextColor: Int,
    val accentTextColor: Int,
    val statusBarStyle: String
)
