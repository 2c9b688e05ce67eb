/*
 * Formats dates with the default locale's default date style unless overridden.
 */
package app.core

import java.text.DateFormat
import java.util.Date

interface DateFormatter {
    fun format(date: Date): String = DateFormat.getDateInstance().format(date)
}
