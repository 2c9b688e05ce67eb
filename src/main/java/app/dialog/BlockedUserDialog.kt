/*
 * Builds and shows an alert telling the user they are blocked, assembling the message from
 * whichever of the blocker's name, the HTML reason and the expiry time are present. The parts are
 * appended in that fixed order, joined by single spaces. When none are given, the title text is
 * reused as the message, so the dialog body is never empty.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import app.core.HtmlConverter
import app.ui.applyStyle

import com.midelin.app.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BlockedUserDialog(private val htmlParser: HtmlConverter) {

    fun showBlockedDialog(context: Context, blockedBy: String?, reason: String?, ends: Long) {
        val df = SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.getDefault())
        val stringBuilder = StringBuilder()
        if (blockedBy != null) {
            stringBuilder.append(context.getString(R.string.user_blocked_by, blockedBy))
        }

        if (reason != null) {
            appendSeparator(stringBuilder, " ")
            stringBuilder.append(
                context.getString(
                    R.string.user_blocked_reason,
                    htmlParser.fromHtml(reason)
                )
            )
        }

        // A value of zero or less means no expiry is shown; otherwise it is read as epoch
        // milliseconds and formatted in the device locale as hour:minute day/month/year.
        if (ends > 0) {
            appendSeparator(stringBuilder, " ")
            val format = df.format(Date(ends))
            stringBuilder
                .append(
                    context.getString(R.string.user_blocked_expiration, format)
                )
        }

        val message: String = if (stringBuilder.isNotEmpty()) {
            stringBuilder.toString()
        } else {
            context.getString(R.string.user_blocked_title)
        }

        AlertDialog.Builder(context, R.style.AlertDialogStyle)
            .setTitle(R.string.user_blocked_title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .show()
            .applyStyle()
    }

    /**
     * The separator is added only after existing text, so when blockedBy is null the reason starts
     * the message with no leading space.
     */
    private fun appendSeparator(builder: StringBuilder, separator: String) {
        if (builder.isNotEmpty()) {
            builder.append(separator)
        }
    }
}
