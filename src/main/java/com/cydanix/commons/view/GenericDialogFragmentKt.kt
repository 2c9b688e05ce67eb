/*
 * Binds a string resource to a TextView; id 0 stands for no text and is passed on as the empty
 * string.
 */
@file:JvmName("GenericDialogFragmentKt")

package com.cydanix.commons.view

import android.widget.TextView
import androidx.annotation.StringRes
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.setVisibleText

fun TextView.setVisibleText(@StringRes resId: Int) {
    val string = when (resId != 0) {
        true -> context.getString(resId)
        else -> String.EMPTY
    }
    setVisibleText(string)
}
