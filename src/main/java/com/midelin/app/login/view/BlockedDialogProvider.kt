/*
 * Builds and shows an "account blocked" alert from up to three optional parts: who blocked the
 * user, an HTML reason turned into text, and an expiry time. Each present part is appended to one
 * message, with a single space between parts. When no part is present, the title text is used as
 * the message.
 */
package com.midelin.app.login.view

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.midelin.app.R
import com.midelin.app.extensions.addRubikTitle
import app.core.HtmlConverter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class BlockedDialogProvider @Inject constructor(private val htmlParser: HtmlConverter) {

    fun show(
        context: Context,
        blockedBy: String?,
        reason: String?,
        expirationTime: Long
    ) {
        // The pattern gives a 24-hour time, then the day, in the device's default locale.
        val simpleDateFormat = SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.getDefault())
        val message = StringBuilder()
        blockedBy?.run {
            message.append(context.getString(R.string.user_blocked_by, this))
        }

        reason?.run {
            // A space is added only if blocker text is already present, so a reason on its own has
            // no leading space.
            message.appendIfNotEmpty(" ").append(
                context.getString(
                    R.string.user_blocked_reason, htmlParser.fromHtml(reason)
                )
            )
        }

        // The value is read as epoch milliseconds. Zero or a negative value means no expiry line
        // is shown.
        if (expirationTime > 0) {
            message.appendIfNotEmpty(" ")
            val expirationMessage = context.getString(
                R.string.user_blocked_expiration, simpleDateFormat.format(Date(expirationTime))
            )
            message.append(expirationMessage)
        }

        val messageStr = if (message.isNotEmpty()) message.toString() else context.getString(
            R.string.user_blocked_title
        )

        val dialog = AlertDialog.Builder(context, R.style.AlertDialogStyle)
            .setTitle(R.string.user_blocked_title)
            .setMessage(messageStr)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()

        dialog.addRubikTitle()
    }

    /**
     * This returns the same builder, so a call to append can follow it on the same line.
     */
    private fun StringBuilder.appendIfNotEmpty(str: String): java.lang.StringBuilder = apply {
        if (this.isNotEmpty()) {
            this.append(str)
        }
    }
}
