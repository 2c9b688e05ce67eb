/*
 * Bundles a card with its transition data and view-name pairs; the array field makes equals
 * compare that array by reference.
 */
package com.midelin.app.webview.original

import android.view.View

import androidx.core.util.Pair

import com.midelin.app.feed.data.OriginalCard
import com.midelin.app.webview.original.data.TransitionData

data class OriginalCardAndViews(
    val originalCard: OriginalCard,
    val transitionData: TransitionData,
    val views: Array<Pair<View, String>>
)
