/*
 * Carries an interest id and the tab to select when opening it.
 */
package com.midelin.app.interest

data class InterestPayload(
    val id: String,
    val selectTab: InterestActivity.SelectTab
)
