/*
 * Displays one poll-creation row holding two image options, each with a text field, and turns taps
 * and typing into PollAction events for the action listener. The adapter makes a PairRowViewHolder
 * for any VisualRow. Its bind fills the images, hints, text and enabled state, then subscribes to
 * clicks and text changes, gathering every subscription in one CompositeDisposable. Each bind adds
 * new subscriptions, so unbind must clear them before the holder is bound again, or a single tap
 * would send duplicate actions.
 */
package app.pairrow

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.cydanix.commons.utils.KeyboardUtils
import app.discussions.post.PollAction
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import app.ui.extensions.addTo
import app.ui.extensions.setVisibleOrGone
import io.reactivex.disposables.CompositeDisposable
import com.cydanix.discussions.post.ImageLoader
import com.midelin.app.R
import com.midelin.core.scheduler.SchedulerProvider
import ui.rows.VisualRow
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges

class ImagePairRowDelegate(
    private val schedulerProvider: SchedulerProvider,
    private val actionListener: (PollAction) -> Unit,
    private val imageLoader: ImageLoader
) : DelegateAdapter<VisualRow>() {

    inner class PairRowViewHolder(view: View) : BaseViewHolder<VisualRow>(view) {

        private val leftImage: ImageView = view.findViewById(R.id.left_image)
        private val rightImage: ImageView = view.findViewById(R.id.right_image)
        private val leftInput: EditText = view.findViewById(R.id.left_input)
        private val rightInput: EditText = view.findViewById(R.id.right_input)
        private val removeRow: View = view.findViewById(R.id.remove_row)
        private val disposables = CompositeDisposable()

        override fun bind(item: VisualRow) {
            // The row background appears under the same condition that shows the remove button:
            // only for a row that is neither single nor in edit mode.
            itemView.background = if (!item.singleRow && !item.isInEditMode) {
                ContextCompat.getDrawable(itemView.context, R.drawable.row_background)
            } else {
                null
            }
            if (item.leftOption.image != null) {
                // A placeholder colour sits behind the view while the loader fills it; with no
                // image, both background and image are cleared so a reused holder drops the
                // previous row's picture.
                leftImage.background = createPlaceholderDrawable()
                imageLoader.loadVisualPollCreationImage(leftImage, item.leftOption.image.getUriString())
            } else {
                leftImage.background = null
                imageLoader.clearImage(leftImage)
            }
            if (item.rightOption.image != null) {
                rightImage.background = createPlaceholderDrawable()
                imageLoader.loadVisualPollCreationImage(rightImage, item.rightOption.image.getUriString())
            } else {
                rightImage.background = null
                imageLoader.clearImage(rightImage)
            }
            // Hints are one-based, so an option at position 0 shows "1" in the option_hint string.
            leftInput.hint =
                itemView.context.getString(
                    R.string.option_hint,
                    (item.leftOption.position + 1).toString()
                )
            rightInput.hint =
                itemView.context.getString(
                    R.string.option_hint,
                    (item.rightOption.position + 1).toString()
                )
            // Text is set before the textChanges subscriptions below exist. Because textChanges
            // emits the current text on subscribe, each bind still reports the bound text once as
            // TextChanged.
            leftInput.setText(item.leftOption.text)
            rightInput.setText(item.rightOption.text)
            leftInput.isEnabled = !item.isInEditMode
            rightInput.isEnabled = !item.isInEditMode
            removeRow.setVisibleOrGone(!item.singleRow && !item.isInEditMode)
            // Removal is keyed by rowNumber, while text and image actions below use each option's
            // position.
            removeRow.clicks()
                .subscribe { actionListener(PollAction.RemoveRowOption(item.rowNumber)) }
                .addTo(disposables)
            leftInput.textChanges()
                .subscribe {
                    actionListener(PollAction.TextChanged(item.leftOption.position, it.toString()))
                }
                .addTo(disposables)
            rightInput.textChanges()
                .subscribe {
                    actionListener(PollAction.TextChanged(item.rightOption.position, it.toString()))
                }
                .addTo(disposables)
            // An empty image slot asks for a new image, a filled one reports a click on it
            leftImage.clicks()
                .filter { !item.isInEditMode }
                .map {
                    if (item.leftOption.image == null) {
                        PollAction.AddImage(item.leftOption.position)
                    } else {
                        PollAction.ImageClick(item.leftOption.position)
                    }
                }
                .subscribe { actionListener(it) }
                .addTo(disposables)
            rightImage.clicks()
                .filter { !item.isInEditMode }
                .map {
                    if (item.rightOption.image == null) {
                        PollAction.AddImage(item.rightOption.position)
                    } else {
                        PollAction.ImageClick(item.rightOption.position)
                    }
                }
                .subscribe { actionListener(it) }
                .addTo(disposables)
            // Focusing is posted to the main scheduler rather than done inline, so it runs after
            // this bind has returned.
            if (item.requestFocus) {
                schedulerProvider.main().scheduleDirect(::focusLeftInput)
            }
        }

        override fun unbind() {
            // clear, unlike dispose, leaves the container usable, which lets the next bind add
            // fresh subscriptions to it.
            disposables.clear()
        }

        /**
         * Focus is requested first so the keyboard opens for the left field.
         */
        private fun focusLeftInput() {
            leftInput.requestFocus(View.FOCUS_DOWN)
            KeyboardUtils.showKeyboard(leftInput.context, leftInput)
        }

        private fun createPlaceholderDrawable(): ColorDrawable =
            ColorDrawable(ContextCompat.getColor(itemView.context, R.color.placeholder))
    }

    override fun createViewHolder(view: View): BaseViewHolder<VisualRow> {
        return PairRowViewHolder(view)
    }

    override fun getLayoutId(): Int = R.layout.item_poll_visual_row

    /**
     * Claims every VisualRow, so this delegate handles all such rows regardless of their flags.
     */
    override fun isForViewType(item: Any?): Boolean = item is VisualRow
}
