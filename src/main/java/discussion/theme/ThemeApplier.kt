/*
 * Applies one DiscussionTheme to Android views and drawables. Each style method sets text colors,
 * color filters, tint lists or backgrounds on the views it is given. Most methods use the theme's
 * main text or accent colors. A few take fixed colors from app resources, so those parts ignore
 * the theme. The only state is one cached overlay drawable, so each instance should be used with a
 * single theme. Methods that look views up by id expect those children to exist; a missing child
 * makes the call throw.
 */
package discussion.theme

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.view.Menu
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.widget.CompoundButtonCompat
import androidx.core.widget.ImageViewCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.extensions.dpToPx
import app.ui.extensions.tinted
import app.ui.extensions.withAlpha
import com.cydanix.discussions.view.CounterView
import com.cydanix.discussions.view.HeartIconView
import com.cydanix.discussions.view.poll.text.PollGroupView
import com.cydanix.discussions.view.poll.visual.VisualPollView
import com.cydanix.discussions.view.RadiusDrawable
import com.midelin.app.R.color as ColorRes
import com.midelin.app.R.drawable as DrawableIds
import com.midelin.app.R.id as IdRes

class ThemeApplier(private val theme: DiscussionTheme) {

    /**
     * Stays null until getTintedDrawable loads the overlay. If loading returns null, the next call
     * tries again.
     */
    private var drawable: Drawable? = null

    fun getTheme(): DiscussionTheme = theme

    fun getMainTextColor(): Int = theme.mainTextColor

    /**
     * Blends 40% of the way from the accent background toward the accent text color. For example,
     * red 0xFFFF0000 blended with white gives 0xFFFF6666. Each call returns a new drawable.
     */
    fun createAccentBackground(): Drawable = ColorDrawable(
        ColorUtils.blendARGB(theme.accentBackgroundColor, theme.accentTextColor, 0.4f))

    // Created once and cached for later calls
    fun getTintedDrawable(context: Context): Drawable? {
        // The context is only used on the first successful load; later calls return the cached
        // drawable whatever context they pass.
        if (drawable == null) {
            val loaded = ContextCompat.getDrawable(context, DrawableIds.accent_overlay)
            // mutate gives this drawable its own state, so the MULTIPLY filter below does not tint
            // other users of the same resource.
            loaded?.mutate()
            loaded?.setColorFilter(
                ColorUtils.blendARGB(theme.accentBackgroundColor, theme.accentTextColor, 0.4f),
                PorterDuff.Mode.MULTIPLY)
            drawable = loaded
        }
        return drawable
    }

    /**
     * Needs the view to contain error_image, message_text and retry_button.
     * ImageView.setColorFilter(int) uses SRC_ATOP. SRC_IN on the button background keeps its shape
     * and replaces its color.
     */
    fun styleErrorView(view: View) {
        view.findViewById<ImageView>(IdRes.error_image)
            .setColorFilter(theme.mainTextColor)
        view.findViewById<TextView>(IdRes.message_text)
            .setTextColor(theme.mainTextColor)
        view.findViewById<TextView>(IdRes.retry_button).apply {
            background.setColorFilter(theme.accentBackgroundColor, PorterDuff.Mode.SRC_IN)
            setTextColor(theme.accentTextColor)
        }
    }

    fun styleErrorImage(image: ImageView, retry: TextView) {
        // The image must already have a drawable, or this throws.
        image.drawable.setColorFilter(theme.mainTextColor, PorterDuff.Mode.SRC_IN)
        retry.setTextColor(theme.mainTextColor)
    }

    /**
     * Builds a card shape from the card_fill and card_border resource colors, each passed through
     * withAlpha(0.25f). A null mask makes the ripple clip to that shape. The view must contain
     * item_icon with a drawable, and item_label.
     */
    fun styleRipple(v: View) {
        val bgColor = ContextCompat.getColor(v.context, ColorRes.card_fill).withAlpha(0.25f)
        val borderColor = ContextCompat.getColor(v.context, ColorRes.card_border).withAlpha(0.25f)
        val shape = RadiusDrawable(bgColor, 12.dpToPx().toFloat(), borderColor, 1.dpToPx())
        v.background = RippleDrawable(
            ColorStateList.valueOf(
                ContextCompat.getColor(v.context, ColorRes.ripple)),
            shape,
            null)
        v.findViewById<ImageView>(IdRes.item_icon).drawable
            .setColorFilter(theme.mainTextColor, PorterDuff.Mode.SRC_IN)
        v.findViewById<TextView>(IdRes.item_label).setTextColor(theme.mainTextColor)
    }

    fun styleProgressBar(progressBar: ProgressBar, text: TextView) {
        progressBar.indeterminateDrawable
            .setColorFilter(theme.mainTextColor, PorterDuff.Mode.SRC_IN)
        text.setTextColor(theme.mainTextColor)
    }

    fun styleMenuIcons(menu: Menu, context: Context) {
        // The color comes from the selected_content resource, not from the theme. Items without an
        // icon are skipped.
        val color = ContextCompat.getColor(context, ColorRes.selected_content)
        for (index in 0 until menu.size()) {
            val icon = menu.getItem(index).icon
            if (icon != null) {
                icon.tinted(color)
            }
        }
    }

    /**
     * Uses the same message_text id as styleErrorView, so one layout can serve both.
     */
    fun styleEmptyView(view: View) {
        view.findViewById<ImageView>(IdRes.empty_image)
            .setColorFilter(theme.mainTextColor)
        view.findViewById<TextView>(IdRes.empty_title)
            .setTextColor(theme.mainTextColor)
        view.findViewById<TextView>(IdRes.message_text)
            .setTextColor(theme.mainTextColor)
    }

    fun styleTextAndButton(text: TextView, button: TextView) {
        text.setTextColor(theme.mainTextColor)
        button.setTextColor(theme.accentTextColor)
        button.background.setColorFilter(theme.accentBackgroundColor, PorterDuff.Mode.SRC_IN)
    }

    fun styleText(view: TextView) {
        // The accent background color is used here as the text color.
        view.setTextColor(theme.accentBackgroundColor)
    }

    fun styleUpVote(
        view: HeartIconView,
        text: TextView,
        isDisabled: Boolean,
        isUpVoteDisabled: Boolean,
        isLiked: Boolean
    ) {
        // The text uses the disabled color when isDisabled is true, and textUnselected otherwise.
        val textColor = if (isDisabled) theme.upVote.disabled else theme.upVote.textUnselected
        view.setIconColors(theme.upVote.iconUnselected, theme.upVote.iconSelected)
        // The liked state is only shown when isUpVoteDisabled is true. For example,
        // isUpVoteDisabled=false with isLiked=true still calls setUnliked.
        if (isUpVoteDisabled) {
            view.setLiked(isLiked)
        } else {
            view.setUnliked()
        }
        text.setTextColor(textColor)
    }

    fun styleButton(button: TextView) {
        button.setTextColor(theme.accentBackgroundColor)
        // The array holds start, top, end and bottom drawables; null slots are skipped.
        button.compoundDrawablesRelative.forEach {
            it?.setColorFilter(theme.accentBackgroundColor, PorterDuff.Mode.SRC_IN)
        }
    }

    fun styleCounter(view: CounterView) {
        view.accentColor = theme.accentBackgroundColor
    }

    fun stylePollGroup(view: PollGroupView) {
        view.setSelectedAnswerColor(theme.accentBackgroundColor)
    }

    fun styleVisualPoll(view: VisualPollView) {
        view.setSelectedAnswerColor(theme.accentBackgroundColor)
    }

    fun styleCheckBox(checkBox: CheckBox) {
        // The checked state takes the accent color and the unchecked state takes the
        // checkbox_unchecked resource color.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ),
            intArrayOf(
                theme.accentBackgroundColor,
                ContextCompat.getColor(checkBox.context, ColorRes.checkbox_unchecked)
            )
        )

        CompoundButtonCompat.setButtonTintList(checkBox, colorStateList)
    }

    fun styleImageTint(view: ImageView) {
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(theme.accentBackgroundColor))
    }

    /**
     * Same card shape as styleRipple, but with no ripple and no child styling.
     */
    fun styleBackground(view: View) {
        val bgColor = ContextCompat.getColor(view.context, ColorRes.card_fill).withAlpha(0.25f)
        val borderColor = ContextCompat.getColor(view.context, ColorRes.card_border).withAlpha(0.25f)
        view.background = RadiusDrawable(bgColor, 12.dpToPx().toFloat(), borderColor, 1.dpToPx())
    }

    fun styleViewBackground(view: View) {
        view.setBackgroundColor(theme.mainBackgroundColor)
    }

    fun styleSwipeRefresh(view: SwipeRefreshLayout) {
        // The spinner uses the accent color; its circle comes from the refresh_background
        // resource.
        view.setColorSchemeColors(theme.accentBackgroundColor)
        view.setProgressBackgroundColorSchemeResource(ColorRes.refresh_background)
    }

    fun styleSecondaryText(text: TextView) {
        text.setTextColor(theme.mainTextColor)
    }

    fun styleSelectableText(view: TextView) {
        // When selected, the text uses the selected_content resource color; otherwise it uses the
        // theme's main text color.
        val textColor = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(-android.R.attr.state_selected)
            ),
            intArrayOf(
                ContextCompat.getColor(view.context, ColorRes.selected_content),
                theme.mainTextColor
            )
        )
        view.setTextColor(textColor)

        // Unselected shows a transparent background and selected shows a bordered card. The two
        // states exclude each other, so the order they are added in does not matter.
        val background = StateListDrawable()
        background.addState(
            intArrayOf(-android.R.attr.state_selected),
            ColorDrawable(Color.TRANSPARENT))
        background.addState(
            intArrayOf(android.R.attr.state_selected),
            RadiusDrawable(
                ContextCompat.getColor(view.context, ColorRes.selected_background),
                12.dpToPx().toFloat(),
                ContextCompat.getColor(view.context, ColorRes.card_border),
                1.dpToPx()))
        view.background = background
    }

    /**
     * Each of the first two children gets its own new drawable, because a drawable tracks a single
     * callback view. Children that are missing or not ImageViews are skipped.
     */
    fun styleCountdownSwitcher(view: ViewSwitcher) {
        (view.getChildAt(0) as? ImageView)?.background = createAccentBackground()
        (view.getChildAt(1) as? ImageView)?.background = createAccentBackground()
    }

    fun styleColorFilter(view: View) {
        // Views that do not implement ColorFilterTarget are left unchanged.
        if (view is ColorFilterTarget) {
            view.setColorFilter(theme.accentBackgroundColor)
        }
    }
}
