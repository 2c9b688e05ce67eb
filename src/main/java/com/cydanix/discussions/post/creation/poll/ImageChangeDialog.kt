/*
 * Shows a two-item dialog, edit or delete, for the poll image at a given position. The dialog
 * builds its title in a custom font when one loads, and lists items from an adapter that colors
 * each row. The item tapped is turned into an Option and sent to the caller with the position.
 */
package com.cydanix.discussions.post.creation.poll

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.cydanix.commons.view.CustomTypefaceSpan
import com.cydanix.discussions.R
import javax.inject.Inject

class ImageChangeDialog @Inject constructor() {

    /**
     * imagePosition is not read here. It is passed back unchanged in callback, so the caller knows
     * which image the choice is for.
     */
    fun show(context: Context, imagePosition: Int, callback: (Int, ImageChangeDialog.Option) -> Unit) {
        val builder = AlertDialog.Builder(context, R.style.Theme_Wikia_Dialog_AppCompat)
        val font = ResourcesCompat.getFont(context, R.font.discussions_medium_font_family)
        val title = context.getString(R.string.image_dialog_title)
        // getFont can return null. In that case the plain title is used, so the dialog still
        // shows.
        if (font != null) {
            val custom = CustomTypefaceSpan(font)
            // The span runs from 0 to title.length, so it covers the whole title.
            builder.setTitle(SpannableString.valueOf(title).apply {
                setSpan(custom, 0, title.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            })
        } else {
            builder.setTitle(title)
        }
        // Item 0 maps to EDIT and any other index maps to DELETE. The order of the adapter list
        // must stay edit, then delete.
        builder.setAdapter(getAdapter(context)) { _, whichItem ->
            callback(imagePosition, if (whichItem == 0) Option.EDIT else Option.DELETE)
        }
        builder.show()
    }

    private fun getAdapter(context: Context) = object :
        ArrayAdapter<String>(
            context, R.layout.image_dialog_item, arrayListOf(
                context.getString(R.string.image_dialog_edit),
                context.getString(R.string.image_dialog_delete)
            )
        ) {
        // The row at position 0 gets the primary text color and every other row gets the alert
        // color. A row view that is not a TextView keeps its default color.
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
            super.getView(position, convertView, parent).also {
                (it as? TextView)?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (position == 0) R.color.dis_text_primary else R.color.dis_alert
                    )
                )
            }
    }

    enum class Option {
        EDIT,
        DELETE
    }
}
