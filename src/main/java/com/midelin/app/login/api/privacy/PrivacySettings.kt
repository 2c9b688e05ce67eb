/*
 * Holds region-based privacy rules that Moshi maps from JSON keys matching each property name. The
 * class is Serializable so the whole object can be passed or stored at once.
 */
package com.midelin.app.login.api.privacy

import com.squareup.moshi.Json
import com.cydanix.commons.extensions.EMPTY
import java.io.Serializable

/**
 * The constructor defaults take the cautious side: the privacy dialog, Do Not Sell info and social
 * age checks are on, tracking starts off and must be confirmed, the minimal age is 16, and the
 * location codes are null.
 */
data class PrivacySettings(
    @field:Json(name = "countryCode")
    val countryCode: String? = null,
    @field:Json(name = "continentCode")
    val continentCode: String? = null,
    @field:Json(name = "regionCode")
    val regionCode: String? = null,
    @field:Json(name = "showPrivacyDialog")
    val showPrivacyDialog: Boolean = true,
    @field:Json(name = "trackingOptInByDefault")
    val trackingOptInByDefault: Boolean = false,
    @field:Json(name = "allowTrackingOptInToggle")
    val allowTrackingOptInToggle: Boolean = true,
    @field:Json(name = "socialsRequireAgeValidation")
    val socialsRequireAgeValidation: Boolean = true,
    @field:Json(name = "showDoNotSellInfo")
    val showDoNotSellInfo: Boolean = true,
    @field:Json(name = "minimalAge")
    val minimalAge: Int = 16,
    @field:Json(name = "trackingOptInRegion")
    val trackingOptInRegion: String = String.EMPTY,
    @field:Json(name = "shouldConfirmTrackingOptIn")
    val shouldConfirmTrackingOptIn: Boolean = true
) : Serializable
