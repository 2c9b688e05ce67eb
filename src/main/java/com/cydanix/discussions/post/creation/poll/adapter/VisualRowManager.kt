/*
 * Renders a poll-creation row holding two visual options side by side, each with an image slot and
 * a text field, and turns user input into PollCreationAction events for the supplied listener. The
 * manager provides the layout and view holder for VisualRow items. The holder's bind sets
 * backgrounds, images, hints, text and enabled state, then subscribes to clicks and text changes.
 * All subscriptions go into one CompositeDisposable that recycle clears, so subscriptions from a
 * bind stay live until the holder is recycled.
 */
package com.cydanix.discussions.post.creation.poll.adapter

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.midelin.core.scheduler.SchedulerProvider
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.setVisible
import com.cydanix.commons.recycler.adapter.BaseViewHolder
import com.cydanix.commons.recycler.adapter.ViewHolderManager
import com.cydanix.commons.utils.KeyboardUtils
import com.cydanix.discussions.R
import com.cydanix.discussions.post.ImageLoader
import com.cydanix.discussions.post.creation.poll.PollCreationAction
import com.cydanix.discussions.post.creation.poll.model.VisualRow
import io.reactivex.disposables.CompositeDisposable

class VisualRowManager(
    private val schedulerProvider: SchedulerProvider,
    private val actionListener: (PollCreationAction) -> Unit,
    private val imageLoader: ImageLoader
) : ViewHolderManager<VisualRow>() {

    override fun getLayout(): Int = R.layout.item_poll_visual_row

    override fun createViewHolder(view: View): BaseViewHolder<VisualRow> = VisualRowViewHolder(view)

    /**
     * Matches by type alone, so every VisualRow item is routed to this manager.
     */
    override fun handles(item: Any): Boolean = item is VisualRow

    private inner class VisualRowViewHolder(view: View) : BaseViewHolder<VisualRow>(view) {

        private val leftImage: ImageView = view.findViewById(R.id.left_image)
        private val rightImage: ImageView = view.findViewById(R.id.right_image)
        private val leftInput: EditText = view.findViewById(R.id.left_input)
        private val rightInput: EditText = view.findViewById(R.id.right_input)
        private val removeRow: View = view.findViewById(R.id.remove_row)

        /**
         * Collects every subscription made in bind so that recycle can drop them together.
         */
        private val disposables = CompositeDisposable()

        override fun bind(item: VisualRow) {
            // Single rows and rows in edit mode get no background; all other rows get the row
            // background drawable.
            itemView.background = if (item.singleRow || item.isInEditMode) {
                null
            } else {
                ContextCompat.getDrawable(itemView.context, R.drawable.visual_poll_row_background)
            }

            // With an image, the placeholder colour shows behind it while it loads. Without one,
            // both the background and any image left from an earlier bind of this reused view are
            // cleared.
            if (item.leftOption.image != null) {
                leftImage.background = imagePlaceholder
                imageLoader.loadVisualPollCreationImage(leftImage, item.leftOption.image.getUriString())
            } else {
                leftImage.background = null
                imageLoader.clearImage(leftImage)
            }

            if (item.rightOption.image != null) {
                rightImage.background = imagePlaceholder
                imageLoader.loadVisualPollCreationImage(rightImage, item.rightOption.image.getUriString())
            } else {
                rightImage.background = null
                imageLoader.clearImage(rightImage)
            }

            // Hints are one-based, so an option at position 0 shows as option "1".
            leftInput.hint = itemView.context.getString(R.string.poll_option,
                (item.leftOption.position + 1).toString())
            rightInput.hint = itemView.context.getString(R.string.poll_option,
                (item.rightOption.position + 1).toString())
            // Text is restored before the textChanges subscriptions below exist, so this setText
            // itself triggers no TextChanged action.
            leftInput.setText(item.leftOption.text)
            rightInput.setText(item.rightOption.text)
            leftInput.isEnabled = !item.isInEditMode
            rightInput.isEnabled = !item.isInEditMode
            // The remove control shows only when the row is neither the sole row nor in edit mode.
            removeRow.setVisible(!item.singleRow && !item.isInEditMode)

            // Removal is keyed by the row number, while the text and image actions below are keyed
            // by option position.
            removeRow.clicks()
                .subscribe { actionListener(PollCreationAction.RemoveRowOption(item.rowNumber))
            } addTo disposables
            leftInput.textChanges().subscribe {
                actionListener(PollCreationAction.TextChanged(item.leftOption.position, it.toString()))
            } addTo disposables
            rightInput.textChanges().subscribe {
                actionListener(PollCreationAction.TextChanged(item.rightOption.position, it.toString()))
            } addTo disposables

            // Clicks are dropped in edit mode, judged by the item captured at bind time. An empty
            // slot requests an AddImage action and a filled slot reports ImageClick for the same
            // position.
            leftImage.clicks()
                .filter { !item.isInEditMode }
                .map {
                    if (item.leftOption.image == null) {
                        PollCreationAction.AddImage(item.leftOption.position)
                    } else {
                        PollCreationAction.ImageClick(item.leftOption.position)
                    }
                }
                .subscribe { actionListener(it) } addTo disposables
            rightImage.clicks()
                .filter { !item.isInEditMode }
                .map {
                    if (item.rightOption.image == null) {
                        PollCreationAction.AddImage(item.rightOption.position)
                    } else {
                        PollCreationAction.ImageClick(item.rightOption.position)
                    }
                }
                .subscribe { actionListener(it) } addTo disposables

            // Only rows flagged with requestFocus move focus to the left input and open the
            // keyboard.
            if (item.requestFocus) {
                // Posted to the main thread so focus is requested after the row is laid out
                schedulerProvider.main().scheduleDirect {
                    leftInput.requestFocus(View.FOCUS_DOWN)
                    KeyboardUtils.showKeyboard(leftInput.context, leftInput)
                }
            }
        }

        /**
         * Builds a new ColorDrawable on each access, so the two image views never share one
         * drawable instance.
         */
        private val imagePlaceholder: ColorDrawable
            get() {
                return ColorDrawable(ContextCompat.getColor(itemView.context, R.color.dis_background_surface_alternate))
            }

        override fun recycle() {
            // clear disposes the current subscriptions but leaves the container usable, so the
            // next bind can add new ones.
            disposables.clear()
        }
    }
}
