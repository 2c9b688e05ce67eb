/*
 * Holds one on-site notification as a list adapter item and turns its HTML title into styled text.
 * createSpannable parses the title with HtmlConverter, wraps the result as a SpannableString, and
 * lays the given typeface over every range the parser marked bold.
 */
package com.midelin.app.discussion.notification.data

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan

import com.cydanix.commons.recycler.adapter.AdapterItem
import app.core.HtmlConverter
import com.cydanix.commons.view.CustomTypefaceSpan

import java.util.Date

data class OnSiteNotificationItem(val title: String, val avatarUrl: String?, val date: Date, val isRead: Boolean,
                                  val action: NotificationItemAction, val type: NotificationType,
                                  val eventUri: String, val contentTitle: String?, val communityName: String,
                                  val authorName: String, val siteId: String, val actorCount: Int,
                                  val referredContentUri: String) : AdapterItem {

    /**
     * The data-class hash covers every constructor field, so a change in any of them, such as
     * isRead flipping, gives a different adapter id.
     */
    override fun getAdapterId(): Int {
        return this.hashCode()
    }

    fun createSpannable(boldTypeface: Typeface): Spannable {
        val parsedTitle = HtmlConverter.fromHtml(title)
        val parsedTitleSpannable = SpannableString.valueOf(parsedTitle)

        // Spans are read from the parsed title but set on the copy. Only bold StyleSpans get the
        // typeface, and the original span stays.
        val boldSpans = parsedTitle.getSpans(0, parsedTitle.length, StyleSpan::class.java)
            .filter { (it.style and Typeface.BOLD) != 0 }
        // Only the bold bit is tested, so a BOLD_ITALIC span also matches; a title with no bold
        // spans is returned with only its parsed styling.
        boldSpans.forEach { span ->
            parsedTitleSpannable.setSpan(
                CustomTypefaceSpan(boldTypeface),
                parsedTitle.getSpanStart(span),
                parsedTitle.getSpanEnd(span),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        return parsedTitleSpannable
    }
}
