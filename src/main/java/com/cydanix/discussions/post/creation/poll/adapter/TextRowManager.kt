/*
 * Shows one editable poll text option and reports user input back as PollCreationAction events:
 * text edits, removal through the field's clear icon, and requests to attach an image. Bind fills
 * the field from the TextRow and wires up listeners that use the row's zero-based position in
 * every action they send. Recycle detaches the remove listener and clears the subscriptions. The
 * tinted delete icon is built once per manager and shared by all of its holders.
 */
package com.cydanix.discussions.post.creation.poll.adapter

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.midelin.core.scheduler.SchedulerProvider
import com.jakewharton.rxbinding3.widget.textChanges
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.throttledClicks
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.commons.utils.DurationProvider
import com.cydanix.commons.utils.MEDIUM
import com.cydanix.commons.utils.KeyboardUtils
import com.cydanix.discussions.R
import com.cydanix.discussions.post.creation.poll.PollCreationAction
import com.cydanix.discussions.post.creation.poll.model.TextRow
import com.cydanix.discussions.view.PostCounterEditText
import io.reactivex.disposables.CompositeDisposable

class TextRowManager(private val schedulerProvider: SchedulerProvider,
                     private val durationProvider: DurationProvider,
                     internal val actionListener: (PollCreationAction) -> Unit,
                     private val context: Context) :
    ViewHolderManager<TextRow>() {

    /**
     * The icon is built on first use and then reused. getDrawable can return null, and in that
     * case null is what deletable rows receive as their clear icon.
     */
    private val clearIcon by lazy {
        val icon = ContextCompat.getDrawable(context, R.drawable.ic_delete)
        icon?.apply {
            DrawableCompat.setTint(icon, ContextCompat.getColor(context, R.color.dis_alert))
        }
    }

    override fun getLayout() = R.layout.item_poll_text_row

    override fun createViewHolder(view: View): BaseViewHolder<TextRow> = TextRowViewHolder(view)

    override fun handles(item: Any?) = item is TextRow

    inner class TextRowViewHolder(view: View) : BaseViewHolder<TextRow>(view) {

        private val inputField: PostCounterEditText = view.findViewById(R.id.input_field)
        private val addImage: View = view.findViewById(R.id.add_image)

        private val disposables = CompositeDisposable()

        override fun bind(item: TextRow) {

            inputField.setText(item.text)
            // Position is zero-based, so the row at position 0 shows "1" in its hint.
            inputField.hint = itemView.context.getString(R.string.poll_option, (item.position + 1).toString())
            inputField.setForceCounter(false)

            if (item.hasDeleteAction) {
                inputField.setClearIcon(clearIcon)
            } else {
                inputField.setClearIcon(null)
            }
            // While the row is in edit mode, the field is disabled and the filter on the image
            // button below drops taps.
            inputField.isEnabled = !item.isInEditMode

            inputField.setRemoveEditTextListener(object : PostCounterEditText.RemoveEditTextListener {
                override fun onClearClicked(editText: PostCounterEditText) {
                    actionListener(PollCreationAction.RemoveTextOption(item.position))
                }
            })

            // textChanges emits the current text as soon as it is subscribed, so every bind also
            // sends a TextChanged carrying the text just set above.
            inputField
                    .textChanges()
                    .subscribe {
                        actionListener(PollCreationAction.TextChanged(item.position, it.toString()))
                    }
                    .addTo(disposables)

            addImage
                    .throttledClicks(durationProvider.getDuration(MEDIUM))
                    .filter { !item.isInEditMode }
                    .subscribe {
                        actionListener(PollCreationAction.AddImage(item.position))
                    }
                    .addTo(disposables)

            // Focusing and showing the keyboard are handed to the main scheduler instead of
            // running inline inside bind.
            if (item.requestFocus) {
                schedulerProvider.main().scheduleDirect {
                    inputField.requestFocus(View.FOCUS_DOWN)
                    KeyboardUtils.showKeyboard(inputField.context, inputField)
                }
            }
        }

        override fun recycle() {
            // Clearing the listener drops its capture of the old item, whose position would
            // otherwise be reported by a later tap on the clear icon.
            inputField.setRemoveEditTextListener(null)
            disposables.clear()
        }
    }
}
