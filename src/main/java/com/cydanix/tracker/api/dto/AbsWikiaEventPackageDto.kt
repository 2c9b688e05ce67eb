/*
 * Pairs one AbsWikiaEventPackageData with its list of events, and Moshi generates the JSON adapter
 * for it.
 */
package com.cydanix.tracker.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AbsWikiaEventPackageDto(
        @Json(name = "data")
        val data: AbsWikiaEventPackageData,
        @Json(name = "events")
        val events: List<AbsWikiaEventDto>
)
