/*
 * Builds fandom click data from an Interest by copying its name, id and follow state, plus any
 * override source.
 */
@file:JvmName("FandomTrackingKt")

package com.midelin.app.tracking.domain

import com.midelin.app.interests.data.Interest

fun fandomTrackingFromInterest(interest: Interest, fromDifferentSource: String? = null) =
    FandomTracking(
        interest.name,
        interest.id,
        interest.isFollowed,
        fromDifferentSource
    )
