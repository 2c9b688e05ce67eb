/*
 * Holds a minimum and a maximum date together as one value.
 */
package com.midelin.app.discussion.notification.domain

import java.util.Date

data class Range(val minDate: Date, val maxDate: Date)
