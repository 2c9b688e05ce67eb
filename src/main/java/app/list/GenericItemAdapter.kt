/*
 * Binds generic placeholder and callout items to a single layout. Each holder fills the icon,
 * label and content views from the item. It then picks the first supplied action whose matches
 * accepts the item, or hides the button if none does. For a matching action it subscribes a
 * throttled click stream on either the button or the whole row, and stores that subscription so
 * unbind can dispose of it.
 */
package app.list

import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.midelin.app.R
import app.core.DurationConverter
import app.ui.extensions.clicksThrottled
import app.ui.extensions.setTextAndVisibility
import app.ui.extensions.setVisibleOrGone
import io.reactivex.disposables.Disposable

/**
 * Recycler adapter for generic items such as:
 *  - an empty list placeholder
 *  - illustrative images and callout text
 */
class GenericItemAdapter(
    private val durationProvider: DurationConverter,
    private val actions: Set<GenericAction> = emptySet()
) :
    DelegateAdapter<GenericItem>() {

    override fun getLayoutId() = R.layout.item_generic

    override fun createViewHolder(view: View) = GenericViewHolder(view)

    override fun isForViewType(item: Any?) = item is GenericItem

    override fun getPoolSize() = 1_000

    inner class GenericViewHolder(view: View) :
        BaseViewHolder<GenericItem>(view) {

        private val imageView = view.findViewById<ImageView>(R.id.genericItemIcon)
        private val labelView = view.findViewById<TextView>(R.id.genericItemLabel)
        private val contentView = view.findViewById<TextView>(R.id.genericItemContent)
        private val buttonView = view.findViewById<TextView>(R.id.genericItemButton)
        /**
         * Holds the current click subscription. A bind that finds an action replaces it, and
         * unbind releases it.
         */
        private var disposable: Disposable? = null

        override fun bind(item: GenericItem) {
            item.drawableId?.let {
                imageView.setImageResource(it)
                imageView.setVisibleOrGone(true)
            } ?: imageView.setVisibleOrGone(false)
            // Both branches set the content view because holders are reused. A null maxLines
            // restores unlimited lines and clears any ellipsizing left by a previous item.
            item.maxLines?.let {
                contentView.ellipsize = TextUtils.TruncateAt.END
                contentView.maxLines = it
            } ?: run {
                contentView.maxLines = Int.MAX_VALUE
                contentView.ellipsize = null
            }

            labelView.setTextAndVisibility(item.label)
            contentView.setTextAndVisibility(item.content)
            // Fullscreen items fill the parent's height and the others wrap their content. Both
            // kinds match the parent's width.
            itemView.layoutParams = if (item.isFullscreen) ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            ) else ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            // Only the first matching action, in set iteration order, is bound.
            actions.firstOrNull {
                it.matches(item)
            }?.let {
                bindAction(it)
            } ?: buttonView.setVisibleOrGone(false)
            // A null color leaves the color the view already has in place.
            bindColors(item)
        }

        private fun bindColors(item: GenericItem) {
            item.drawableTint?.let { imageView.setColorFilter(it, PorterDuff.Mode.SRC_IN) }
            item.textColor?.let { color ->
                labelView.setTextColor(color)
                contentView.setTextColor(color)
            }
            item.buttonBackgroundColor?.let { buttonView.background.setColorFilter(it, PorterDuff.Mode.SRC_IN) }
            item.buttonTextColor?.let(buttonView::setTextColor)
        }

        private fun bindAction(action: GenericAction) {
            // The action type decides both whether the button shows and which view takes clicks.
            // Button shows it with the resource text, while WholeItem hides it and makes the whole
            // row clickable.
            val clickTarget = when (val type = action.getType()) {
                is ActionType.Button -> {
                    buttonView.setVisibleOrGone(true)
                    buttonView.text = itemView.context.getString(type.textRes)
                    buttonView
                }
                is ActionType.WholeItem -> {
                    buttonView.setVisibleOrGone(false)
                    itemView
                }
            }
            clickTarget.subscribeClicks(action)
        }

        /**
         * Clicks are throttled over a window that the duration converter derives from 300, and
         * each click that passes the throttle invokes the action's callback.
         */
        private fun View.subscribeClicks(action: GenericAction) {
            disposable = clicksThrottled(durationProvider.convert(300)).subscribe {
                action.callback()
            }
        }

        /**
         * Disposing stops the stored subscription from invoking the callback any further.
         * disposeAll and disposeVisible call this.
         */
        override fun unbind() {
            disposable?.dispose()
            disposable = null
        }
    }
}
