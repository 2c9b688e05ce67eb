/*
 * Applies one font resource to every menu item title by wrapping the whole title in a
 * CustomTypefaceSpan.
 */
package com.cydanix.commons.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.view.Menu
import androidx.core.content.res.ResourcesCompat
import com.cydanix.commons.view.CustomTypefaceSpan

fun Menu.setFont(context: Context, fontResId: Int) {
    for (i in 0 until size()) {
        val mi = getItem(i)
        val mNewTitle = SpannableStringBuilder(mi.title ?: "")
        // The font is looked up again for each item, and when it resolves to null that title is
        // left unchanged.
        val typeface: Typeface? = ResourcesCompat.getFont(context, fontResId)
        if (typeface != null) {
            mNewTitle.setSpan(
                CustomTypefaceSpan(typeface),
                0, mNewTitle.length, 0
            )
            mi.title = mNewTitle
        }
    }
}
