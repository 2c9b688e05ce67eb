/*
 * Pairs a Vertical with its list of interest view models.
 */
package com.midelin.app.management.data

import com.midelin.app.interests.data.Vertical
import com.midelin.app.management.model.InterestViewModel

data class VerticalInterests(val vertical: Vertical, val interests: List<InterestViewModel>)
