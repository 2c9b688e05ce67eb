/*
 * Default method formats a date in the default locale's default date style.
 */
package com.cydanix.commons.utils

import java.text.SimpleDateFormat
import java.util.Date

interface DateFormatHelper {

    fun format (date: Date): String {
        return SimpleDateFormat.getDateInstance().format(date)
    }
}
