/*
 * Shows an edit/delete choice for one answer and reports the choice through a callback. The
 * caller's position goes into showDialog, is captured in the item click listener, and is passed
 * back unchanged with the chosen AnswerOption. The list order and the index checks must stay in
 * step. The adapter builds the labels as edit, then delete. The click handler maps index 0 to EDIT
 * and the row colouring uses option_edit for index 0.
 */
package app.discussions.post

import android.content.Context
import android.text.Spannable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.toSpannable
import app.ui.common.MonospaceSpan
import com.midelin.app.R

class AnswerOptionsDialog {

    private fun createAdapter(context: Context): ArrayAdapter<String> {
        val resource = R.layout.dialog_option
        val objects = arrayListOf(context.getString(R.string.edit), context.getString(R.string.delete))
        return ColoredOptionAdapter(context, objects, resource)
    }

    /**
     * The title gets a monospace span only when the font resource loads. If getFont returns null,
     * the elvis branch sets the plain string instead.
     */
    fun showDialog(context: Context, position: Int, callback: (Int, AnswerOption) -> Unit) {
        val dialog = AlertDialog.Builder(context, R.style.AlertDialogStyle)
        val typeface = ResourcesCompat.getFont(context, R.font.monospace)
        val title = context.getString(R.string.image_dialog_title)
        typeface?.let {
            val titleSpan = MonospaceSpan(typeface)
            val spannableTitle = title.toSpannable()
            spannableTitle.setSpan(titleSpan, 0, title.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            dialog.setTitle(spannableTitle)
        } ?: dialog.setTitle(title)

        // The lambda captures position, so a tap on row 1 for answer 3 calls the callback with (3,
        // DELETE).
        dialog.setAdapter(createAdapter(context)) { _, which -> onOptionSelected(callback, position, which) }
        dialog.show()
    }

    private fun onOptionSelected(optionSelectedCallback: (Int, AnswerOption) -> Unit, position: Int, which: Int) {
        // Any index other than 0 becomes DELETE, so adding a third row to createAdapter would also
        // be treated as a delete.
        val option = if (which == 0) AnswerOption.EDIT else AnswerOption.DELETE
        optionSelectedCallback(position, option)
    }

    private class ColoredOptionAdapter(private val context: Context, objects: ArrayList<String>, resource: Int) : ArrayAdapter<String>(context, resource, objects) {

        /**
         * Only the colour of the recycled view is changed. The cast is safe-call, so a layout
         * whose root is not a TextView keeps its default colour.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            val textView = view as? TextView
            val color = if (position == 0) R.color.option_edit else R.color.option_delete
            textView?.setTextColor(ContextCompat.getColor(context, color))
            return view
        }
    }

    enum class AnswerOption {
        EDIT,
        DELETE
    }


}
