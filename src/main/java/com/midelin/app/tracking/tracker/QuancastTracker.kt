/*
 * Reports activity start and stop to the Quantcast measurement client, using an API key and one
 * audience label read from string resources; custom events are not forwarded.
 */
package com.midelin.app.tracking.tracker

import android.app.Activity
import android.content.Context
import com.midelin.app.R
import com.quantcast.measurement.service.QuantcastClient
import com.cydanix.tracker.Trackable

class QuancastTracker(context: Context) : Trackable() {
    private val apiKey: String = context.resources.getString(R.string.quancast_api_key)
    /**
     * Wrapped in a one-element array because activityStart takes its labels as an array.
     */
    private val audiencelabel: Array<String> = arrayOf(context.resources.getString(R.string.quancast_audience_label))


    override fun onStart(activity: Activity) {
        QuantcastClient.activityStart(activity, apiKey, null, audiencelabel)
    }

    override fun onStop(activity: Activity) {
        QuantcastClient.activityStop()
    }

    override fun onEvent(category: String, action: String, label: String, nonInteraction: Boolean) {
        //do nothing
    }
}
