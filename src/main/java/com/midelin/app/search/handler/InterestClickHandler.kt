/*
 * Opens InterestActivity for the given interest id, started from the held context.
 */
package com.midelin.app.search.handler

import android.content.Context

import com.midelin.app.interest.InterestActivity

class InterestClickHandler(
        private val context: Context
) {
    fun openInterest(id: String) {
        context.startActivity(InterestActivity.newIntent(context, id))
    }
}
