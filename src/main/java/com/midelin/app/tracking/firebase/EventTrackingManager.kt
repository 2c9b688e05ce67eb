/*
 * Defines the contract for sending named events with string parameters and for setting user
 * properties.
 */
package com.midelin.app.tracking.firebase

interface EventTrackingManager {

    fun setUserProperty(name: String, value: String)

    fun trackEvent(name: String, params: Map<String, String>)
}
