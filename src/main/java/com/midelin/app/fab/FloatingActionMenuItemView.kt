/*
 * A single menu entry, icon over label, that appears and disappears by fading and scaling. The
 * constructor inflates the layout, hides the view at zero scale and builds one animator. show
 * plays it forward and hide reverses it, while a listener switches visibility from the isExpanded
 * flag set just before.
 */
package com.midelin.app.fab

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import com.midelin.app.R
import com.midelin.app.extensions.bindView
import com.midelin.app.interests.data.InterestTheme

class FloatingActionMenuItemView : LinearLayout {
    private lateinit var itemAnimator: ObjectAnimator

    private val icon: ImageView by bindView(R.id.fab_item_icon)
    private val label: TextView by bindView(R.id.fab_item_text)

    private var isExpanded = false

    constructor(itemAction: ItemAction, context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        this.itemAction = itemAction

        inflate(context, R.layout.floating_action_menu_item, this)
        orientation = VERTICAL
        // Starting GONE at scale 0 matches the animator's start values, so the first show grows
        // from nothing.
        visibility = View.GONE
        gravity = Gravity.CENTER
        scaleX = 0f
        scaleY = 0f
        // The view id comes from the action. The presenter passes it to removeIfExists before
        // placing the item.
        id = itemAction.viewId

        icon.setImageDrawable(ContextCompat.getDrawable(context, itemAction.iconResId))
        label.setText(itemAction.labelResId)

        // Disabled actions get the fab_disabled colour on both icon and label here, and applyTheme
        // leaves them unchanged.
        if (!itemAction.enabled) {
            ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.fab_disabled)))
            label.setTextColor(ContextCompat.getColor(context, R.color.fab_disabled))
        }

        prepareAnimations()
    }

    private val itemAction: ItemAction

    fun applyTheme(theme: InterestTheme) {
        if (!itemAction.enabled) {
            return
        }

        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(theme.accentBackgroundColor))
    }

    val actionId: Int
        get() = itemAction.actionId

    @JvmOverloads
    fun show(delay: Long = 0) {
        // The flag is set before the animator runs, so the start and end listeners read the new
        // state.
        isExpanded = true
        itemAnimator.startDelay = delay
        itemAnimator.start()
    }

    @JvmOverloads
    fun hide(delay: Long = 0) {
        isExpanded = false
        itemAnimator.startDelay = delay
        itemAnimator.reverse()
    }

    private fun prepareAnimations() {
        itemAnimator = itemAnimation(0f, 1f, 0f, 1f, this).apply {
            addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator?) {
                    // Only a collapse hides the view at the end; a finished show leaves it
                    // visible.
                    if (!isExpanded) {
                        this@FloatingActionMenuItemView.visibility = View.GONE
                    }
                }

                override fun onAnimationStart(animation: Animator?) {
                    if (isExpanded) {
                        this@FloatingActionMenuItemView.visibility = View.VISIBLE
                    }
                }
            })
        }
    }

}
