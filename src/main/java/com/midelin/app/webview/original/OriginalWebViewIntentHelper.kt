/*
 * Builds and reads the intents that open OriginalWebViewActivity for a card.
 * getIntentForOriginalCard sizes the transition data from the screen width and a height that
 * depends on whether the card has video. It then hands off to getIntent, which stores the card and
 * transition data as extras. The two getters read these back by the same keys, so they work only
 * on intents that carry those extras.
 */
package com.midelin.app.webview.original

import android.content.Context
import android.content.Intent

import com.midelin.app.R
import com.midelin.app.feed.data.OriginalCard
import com.midelin.app.webview.original.data.InterruptTransitionData
import com.midelin.app.webview.original.data.TransitionData

import javax.inject.Inject

class OriginalWebViewIntentHelper @Inject constructor() {

    fun getIntentForOriginalCard(originalCard: OriginalCard, context: Context): Intent {
        val width = context.resources.displayMetrics.widthPixels
        val height = if (originalCard.hasVideo) {
            context.resources.getDimensionPixelSize(R.dimen.web_view_card_with_play_button_height)
        } else {
            context.resources.getDimensionPixelSize(R.dimen.web_view_card_height)
        }

        val transitionData = InterruptTransitionData(width, height)

        // No views are passed; getIntent ignores them anyway.
        val originalCardAndViews = OriginalCardAndViews(originalCard, transitionData, emptyArray())
        return getIntent(context, originalCardAndViews)
    }

    fun getIntent(context: Context, originalCardAndViews: OriginalCardAndViews): Intent {
        // Only the card and transition data travel in the intent; the views array is dropped.
        return Intent(context, OriginalWebViewActivity::class.java).apply {
            putExtra(KEY_CARD, originalCardAndViews.originalCard)
            putExtra(KEY_TRANSITION_DATA, originalCardAndViews.transitionData)
        }
    }

    fun getTransitionData(intent: Intent): TransitionData {
        // A missing extra makes this cast throw instead of returning null.
        return intent.getSerializableExtra(KEY_TRANSITION_DATA) as TransitionData
    }

    fun getDataFromIntent(intent: Intent): OriginalCard {
        return intent.getSerializableExtra(KEY_CARD) as OriginalCard
    }

    companion object {
        const val KEY_CARD = "card"
        /**
         * Kept private, so outside code reads transition data only through getTransitionData,
         * while KEY_CARD stays public.
         */
        private const val KEY_TRANSITION_DATA = "transitionData"
    }
}
