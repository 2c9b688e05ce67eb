/*
 * Builds one fan menu entry from a FabAction by inflating an icon-and-label layout, filling it
 * from the action's resources and greying it out when the action is disabled. One alpha-and-scale
 * animator, created once in init, is played forward by expand and reversed by collapse. The
 * expanded flag is set before each call, and the animator listener reads it to show the item when
 * an expand starts or hide it when a collapse ends. applyTheme recolors the icon only for enabled
 * items.
 */
package ui.fab

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.midelin.app.extensions.bindView
import com.midelin.app.R
import app.interests4.InterestTheme

/**
 * Represents FAB Item and its text attached to it
 *
 * @param context Context of the application
 * @param attrs Attributes to that button
 */
@SuppressLint("ViewConstructor")
class FanMenuItem(
    private val itemAction: FabAction,
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    private var expanded = false

    private lateinit var itemAnimator: ObjectAnimator

    private val icon: ImageView by bindView(R.id.fab_item_icon)

    private val label: TextView by bindView(R.id.fab_item_text)

    fun getActionId() = itemAction.actionId

    init {
        inflate(context, R.layout.floating_action_menu_item, this)
        orientation = VERTICAL
        // Starts hidden; the listener makes the item visible only when an expand animation begins.
        visibility = GONE
        gravity = Gravity.CENTER

        scaleX = 0f
        scaleX = 0f

        // set id
        id = itemAction.viewId
        icon.setImageDrawable(ContextCompat.getDrawable(context, itemAction.iconRes))
        label.setText(itemAction.labelRes)

        // Disabled items get the disabled color on both icon and label, and applyTheme later
        // returns early for them, so this tint stays.
        if (!itemAction.isEnabled) {
            ImageViewCompat.setImageTintList(
                icon,
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.fab_disabled)),
            )
            label.setTextColor(ContextCompat.getColor(context, R.color.fab_disabled))
        }

        setupAnimator()
    }

    private fun setupAnimator() {
        // Runs from transparent and zero scale to full opacity and size; collapse calls reverse()
        // to play the same path backwards.
        itemAnimator = createAlphaScaleAnimator(0f, 1f, 0f, 1f, this)
        itemAnimator.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    if (FanMenuItem@ expanded) {
                        visibility = VISIBLE
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (FanMenuItem@ !expanded) {
                        visibility = GONE
                    }
                }
            },
        )
    }

    fun applyTheme(theme: InterestTheme) {
        if (!itemAction.isEnabled) return

        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(theme.accentBackgroundColor))
    }

    fun collapse(collapseAnimationTime: Long) {
        expanded = false
        // The passed time becomes the animator's start delay, not its duration.
        itemAnimator.startDelay = collapseAnimationTime
        itemAnimator.reverse()
    }

    fun expand(expandAnimationTime: Long) {
        expanded = true
        itemAnimator.startDelay = expandAnimationTime
        itemAnimator.start()
    }
}
