/*
 * Binds GenericItem rows in a recycler: the manager claims any GenericItem under a fixed view type
 * and inflates item_generic, and each view holder fills in the icon, texts, sizing, an optional
 * action and colors. Actions are scanned in the set's iteration order, and the first one that
 * handles the item decides whether the row or the button is clickable. Click subscriptions are
 * throttled and last until recycle disposes them.
 */
package com.cydanix.commons.recycler.adapter

import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cydanix.commons.R
import com.cydanix.commons.extensions.setVisible
import com.cydanix.commons.extensions.setVisibleText
import com.cydanix.commons.extensions.throttledClicks
import com.cydanix.commons.utils.DurationProvider
import com.cydanix.commons.utils.MEDIUM

import io.reactivex.disposables.Disposable

class GenericItemManager (
    private val durationProvider: DurationProvider,
    private val actions: Set<GenericAction> = emptySet()
) : ViewHolderManager<GenericItem>() {

    companion object {
        const val VIEW_TYPE = 1000
    }

    override fun getLayout(): Int {
        return R.layout.item_generic
    }

    override fun createViewHolder(view: View): BaseViewHolder<GenericItem> {
        return GenericItemViewHolder(
            view
        )
    }

    override fun handles(item: Any): Boolean {
        return item is GenericItem
    }

    override fun getViewTypeId(): Int = VIEW_TYPE

    private inner class GenericItemViewHolder(itemView: View) : BaseViewHolder<GenericItem>(itemView) {

        /**
         * Holds the latest click subscription, disposed in recycle.
         */
        private var disposable: Disposable? = null
        private val image = itemView.findViewById<ImageView>(R.id.genericItemIcon)
        private val label = itemView.findViewById<TextView>(R.id.genericItemLabel)
        private val content = itemView.findViewById<TextView>(R.id.genericItemContent)
        private val button = itemView.findViewById<TextView>(R.id.genericItemButton)

        override fun bind(item: GenericItem) {
            if (item.drawableId != null) {
                image.setImageResource(item.drawableId)
                image.setVisible(true)
            } else {
                image.setVisible(false)
            }

            label.setVisibleText(item.label)
            // Without a cap, reset to unlimited lines and no ellipsis, since recycled views keep
            // values set for an earlier item.
            if (item.maxLines != null) {
                content.ellipsize = TextUtils.TruncateAt.END
                content.maxLines = item.maxLines
            } else {
                content.maxLines = Integer.MAX_VALUE
                content.ellipsize = null
            }
            content.setVisibleText(item.content)

            // Fullscreen rows fill the parent in both directions; others take full width and wrap
            // their height.
            itemView.layoutParams = if (item.isFullscreen) {
                ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            } else {
                ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            // Hide the button first so a reused view shows none when no action matches; only the
            // first matching action is applied.
            button.setVisible(false)
            actions.firstOrNull {
                it.handles(item)
            }?.apply {
                handleAction(this)
            }
            applyTheme(item)
        }

        private fun handleAction(action: GenericAction) {
            // Fullscreen makes the whole row clickable with the button hidden; Button shows the
            // labeled button, and only it takes clicks.
            when (val actionType = action.getActionType()) {
                is GenericActionType.Fullscreen -> {
                    button.setVisible(false)
                    handleClick(itemView, action)
                }
                is GenericActionType.Button -> {
                    button.setVisible(true)
                    button.text = itemView.context.getString(actionType.textRes)
                    handleClick(button, action)
                }
            }
        }

        private fun handleClick(view: View, action: GenericAction) {
            // Subscribes to clicks throttled by the duration the provider gives for MEDIUM; each
            // emission runs the action's callback.
            disposable = view
                .throttledClicks(durationProvider.getDuration(MEDIUM))
                .subscribe {
                    action.callback.invoke()
                }
        }

        /**
         * Only colors that are set are applied; unset ones leave whatever the view already holds,
         * including values from an earlier bound item.
         */
        private fun applyTheme(item: GenericItem) {
            item.drawableTint?.let {
                image.setColorFilter(it, PorterDuff.Mode.SRC_IN)
            }
            item.textColor?.let {
                label.setTextColor(it)
                content.setTextColor(it)
            }
            item.buttonBackgroundColor?.let {
                button.background.setColorFilter(it, PorterDuff.Mode.SRC_IN)
            }
            item.buttonTextColor?.let {
                button.setTextColor(it)
            }
        }

        /**
         * Dispose the click subscription so a recycled view stops calling the previous item's
         * action.
         */
        override fun recycle() {
            disposable?.dispose()
            disposable = null
        }
    }
}
