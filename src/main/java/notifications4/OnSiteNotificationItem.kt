/*
 * Holds one on-site notification for a list adapter and renders its HTML title with a given
 * typeface for bold parts. As a data class, its equality and hash cover every constructor
 * property, so the adapter id changes whenever any property does.
 */
package notifications4

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import app.core.HtmlConverter
import app.list.ItemType
import app.list.ItemTypeResolver
import app.list.ListItem
import app.ui.common.MonospaceSpan
import java.util.Date

data class OnSiteNotificationItem(
    val title: String,
    val avatarUrl: String?,
    val date: Date,
    val isRead: Boolean,
    val action: NotificationAction,
    val type: NotificationType,
    val eventUri: String,
    val contentTitle: String?,
    val communityName: String,
    val authorName: String,
    val siteId: String,
    val actorCount: Int,
    val referredContentUri: String
): ListItem {

    override val adapterId: Int get() = hashCode()

    override val itemType: ItemType get() = ItemTypeResolver.resolve(this)

    fun styleTitle(boldTypeface: Typeface): Spannable {
        val intermediateSpanned = HtmlConverter.fromHtml(title)

        // Spans are read from the converted source below but set on this Spannable, which is what
        // gets returned.
        val updated = SpannableString.valueOf(intermediateSpanned)

        // Give each bold style span from the converted HTML the given typeface
        intermediateSpanned.getSpans(0, intermediateSpanned.length, StyleSpan::class.java)
            .filter { (it.style and Typeface.BOLD) != 0 }
            .forEach {
                // Only the bold bit is tested, so BOLD_ITALIC (3 and 1 = 1) qualifies while ITALIC
                // (2 and 1 = 0) is skipped; INCLUSIVE_EXCLUSIVE extends the span to text inserted
                // at its start but not at its end.
                updated.setSpan(
                    MonospaceSpan(boldTypeface),
                    intermediateSpanned.getSpanStart(it),
                    intermediateSpanned.getSpanEnd(it),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

        return updated
    }
}
