/*
 * List delegate for TextRow poll options. Each holder shows an editable option field and reports
 * edits, clear-icon taps and add-image taps to actionListener as PollAction values tagged with the
 * row's position. bind wires the listener and the Rx subscriptions, and unbind removes them, so a
 * recycled holder never reports for its old item. The delegate loads the tinted clear icon lazily
 * and shares it with every holder it creates. Rows flagged requestFocus get focus and the keyboard
 * after binding.
 */
package app.pairrow

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.core.DurationConverter
import com.cydanix.commons.utils.KeyboardUtils
import app.discussions.post.PollAction
import app.list.BaseViewHolder
import app.list.DelegateAdapter
import com.midelin.core.scheduler.SchedulerProvider
import app.ui.extensions.addTo
import app.ui.extensions.clicksThrottled
import ui.rows.TextRow
import com.jakewharton.rxbinding3.widget.textChanges
import com.cydanix.discussions.view.PostCounterEditText
import com.midelin.app.R
import io.reactivex.disposables.CompositeDisposable

internal class PostInputDelegate(
    private val schedulerProvider: SchedulerProvider,
    private val durationProvider: DurationConverter,
    private val actionListener: (PollAction) -> Unit,
    private val context: Context
) : DelegateAdapter<TextRow>() {

    // Tinted clear icon, created on first use
    private val clearIconLazy = lazy {
        // If getDrawable returns null, the lazy value stays null and rows get no clear icon.
        ContextCompat.getDrawable(context, R.drawable.ic_close)?.let {
            DrawableCompat.setTint(it, ContextCompat.getColor(context, R.color.icon_tint))
            it
        }
    }

    private fun loadClearIcon() = clearIconLazy.value

    override fun getLayoutId(): Int = R.layout.item_poll_text_row

    override fun createViewHolder(view: View): BaseViewHolder<TextRow> = PostInputViewHolder(view)

    override fun isForViewType(item: Any): Boolean = item is TextRow

    inner class PostInputViewHolder(view: View) : BaseViewHolder<TextRow>(view) {

        private val editText: PostCounterEditText = view.findViewById(R.id.input_field)
        private val addImageView: View = view.findViewById(R.id.add_image)
        private val disposables = CompositeDisposable()

        override fun unbind() {
            editText.setRemoveEditTextListener(null)
            disposables.clear()
        }

        override fun bind(item: TextRow) {
            editText.setText(item.text)
            // Hint numbers are 1-based: position 0 shows 1.
            editText.hint = itemView.context.getString(R.string.option_hint, (item.position + 1).toString())
            editText.setForceCounter(false)

            val deleteIcon = if (item.hasDeleteAction) loadClearIcon() else null
            editText.setClearIcon(deleteIcon)
            // Edit mode disables typing here and blocks add-image clicks below.
            editText.isEnabled = !item.isInEditMode
            editText.setRemoveEditTextListener(object : PostCounterEditText.RemoveEditTextListener {
                override fun onClearClicked(editText: PostCounterEditText) {
                    actionListener(PollAction.RemoveTextOption(item.position))
                }
            })

            // Subscribed after setText, so its initial emission reports the bound text as a
            // TextChanged for this position on every bind.
            editText.textChanges()
                .subscribe {
                    actionListener(PollAction.TextChanged(item.position, it.toString()))
                }.addTo(disposables)

            addImageView.clicksThrottled(durationProvider.convert(300L))
                .filter { !item.isInEditMode }
                .subscribe {
                    actionListener(PollAction.AddImage(item.position))
                }.addTo(disposables)

            if (item.requestFocus) {
                // Queued on the main() scheduler rather than run inside bind.
                schedulerProvider.main().scheduleDirect {
                    focusAndShowKeyboard()
                }
            }
        }

        private fun focusAndShowKeyboard() {
            editText.requestFocus(View.FOCUS_DOWN)
            KeyboardUtils.showKeyboard(editText.context, editText)
        }

    }
}
