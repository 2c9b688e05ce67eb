/*
 * Applies the colors of an injected DiscussionTheme to discussion views: each decorate method
 * takes a view and sets its text colors, tints, color filters or backgrounds, often mixing theme
 * colors with fixed color resources. The only state is the placeholder drawable, which
 * getPlaceholder builds lazily and then reuses. Both placeholder methods derive their color from
 * the same blend of accentBackgroundColor and accentTextColor. No call order is required beyond
 * that.
 */
package com.cydanix.discussions.theme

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

import com.cydanix.commons.extensions.withAlpha
import com.cydanix.commons.extensions.withColor
import com.cydanix.discussions.R
import app.ui.extensions.dpToPx
import com.cydanix.discussions.view.CounterView
import com.cydanix.discussions.view.HeartIconView
import com.cydanix.discussions.view.RadiusDrawable
import com.cydanix.discussions.view.poll.text.PollGroupView
import com.cydanix.discussions.view.poll.visual.VisualPollView

import javax.inject.Inject

class DiscussionThemeDecorator @Inject constructor(val theme: DiscussionTheme) {

    /**
     * Filled on the first getPlaceholder call whose lookup succeeds; later calls return this same
     * instance whatever context they pass.
     */
    private var placeholder: Drawable? = null

    /**
     * If the lookup returns null, placeholder stays null and the next call tries again.
     */
    fun getPlaceholder(context: Context): Drawable? {
        if (placeholder == null) {
            //reuse placeholder resource
            placeholder = ContextCompat.getDrawable(context, R.drawable.placeholder_alpha)
            // mutate gives this drawable its own state, so the color filter below does not spread
            // to other drawables loaded from the same resource.
            placeholder?.mutate()
            // Example: accent background 0xFF000000 and accent text 0xFFFFFFFF give 0.4 × 255 ≈
            // 102 per channel, so the filter color is 0xFF666666. MULTIPLY then darkens the
            // placeholder's pixels by that color.
            placeholder?.setColorFilter(
                ColorUtils.blendARGB(theme.accentBackgroundColor, theme.accentTextColor, PLACEHOLDER_BLEND_RATIO),
                PorterDuff.Mode.MULTIPLY
            )
        }
        return placeholder
    }

    /**
     * Unlike getPlaceholder, this returns a new ColorDrawable on each call, so callers never share
     * an instance.
     */
    fun getColorPlaceholder(): Drawable {
        val color = ColorUtils.blendARGB(theme.accentBackgroundColor, theme.accentTextColor, PLACEHOLDER_BLEND_RATIO)
        return ColorDrawable(color)
    }

    fun getColorForPageIndicator(): Int {
        return theme.mainTextColor
    }

    fun decorateVisualPoll(view: VisualPollView) {
        view.setSelectedAnswerColor(theme.accentBackgroundColor)
    }

    /**
     * Uses only fixed resource colors at 0.25 alpha, never the theme, inside a rounded shape with
     * a 12dp radius and a 1dp border.
     */
    fun decorateSortButtonBackground(view: View) {
        val buttonBg = ContextCompat.getColor(view.context, R.color.dis_white).withAlpha(0.25f)
        val buttonBorder = ContextCompat.getColor(view.context, R.color.dis_separator_weak).withAlpha(0.25f)
        view.background = RadiusDrawable(
            buttonBg,
            12.dpToPx().toFloat(),
            buttonBorder,
            1.dpToPx()
        )
    }

    /**
     * A selected button gets dis_text_primary text on a rounded dis_background_primary pill. An
     * unselected one gets the theme's main text color on a transparent background. The negative
     * attribute means "not selected", so the two entries never overlap.
     */
    fun decorateSortButtonText(view: TextView) {
        view.setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf(-android.R.attr.state_selected)
                ),
                intArrayOf(
                    ContextCompat.getColor(view.context, R.color.dis_text_primary),
                    theme.mainTextColor
                )
            )
        )
        val textBg = StateListDrawable()
        textBg.addState(
            intArrayOf(-android.R.attr.state_selected),
            ColorDrawable(Color.TRANSPARENT)
        )
        textBg.addState(
            intArrayOf(android.R.attr.state_selected),
            RadiusDrawable(
                ContextCompat.getColor(view.context, R.color.dis_background_primary),
                12.dpToPx().toFloat(),
                ContextCompat.getColor(view.context, R.color.dis_separator_weak),
                1.dpToPx()
            )
        )
        view.background = textBg
    }

    fun decorateThreadListBackground(view: View) {
        view.setBackgroundColor(theme.mainBackgroundColor)
    }

    /**
     * Icons take the fixed dis_text_primary color rather than a theme color; items with no icon
     * are skipped.
     */
    fun decorateMenu(menu: Menu, context: Context) {
        val textColor = ContextCompat.getColor(context, R.color.dis_text_primary)
        for (i in 0 until menu.size()) {
            menu.getItem(i).icon?.withColor(textColor)
        }
    }

    /**
     * With a null mask, the ripple is bounded by the rounded content drawable. The view must
     * contain filter_button_icon with a drawable and filter_button_text, or the lookups below
     * fail.
     */
    fun decorateFilterButton(view: View) {
        val buttonColor = ContextCompat.getColor(view.context, R.color.dis_white).withAlpha(0.25f)
        val borderColor = ContextCompat.getColor(view.context, R.color.dis_separator_weak).withAlpha(0.25f)
        val drawable =
            RadiusDrawable(buttonColor, 12.dpToPx().toFloat(), borderColor, 1.dpToPx())
        view.background = RippleDrawable(
            ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.dis_ripple)),
            drawable,
            null
        )
        view.findViewById<ImageView>(R.id.filter_button_icon).drawable.setColorFilter(theme.mainTextColor, PorterDuff.Mode.SRC_IN)
        view.findViewById<TextView>(R.id.filter_button_text).setTextColor(theme.mainTextColor)
    }

    @Deprecated("Remove it after migration to new generic thread list")
    fun decorateNoConnectionErrorView(errorView: View) {
        errorView.findViewById<ImageView>(R.id.no_network_image)
            .setColorFilter(theme.mainTextColor)
        errorView.findViewById<TextView>(R.id.error_title)
            .setTextColor(theme.mainTextColor)
        errorView.findViewById<TextView>(R.id.error_message)
            .setTextColor(theme.mainTextColor)
    }

    @Deprecated("Remove it after migration to new generic thread list")
    fun decorateErrorView(errorView: View) {
        errorView.findViewById<ImageView>(R.id.warning_image)
            .setColorFilter(theme.mainTextColor)
        errorView.findViewById<TextView>(R.id.error_message)
            .setTextColor(theme.mainTextColor)
        val retryButton = errorView.findViewById<TextView>(R.id.retry_btn)
        retryButton.background.setColorFilter(theme.accentBackgroundColor, PorterDuff.Mode.SRC_IN)
        retryButton.setTextColor(theme.accentTextColor)
    }

    /**
     * Uses the same accent pairing as the retry button in decorateErrorView.
     */
    fun decorateEmptyThreadListItem(text: TextView, button: TextView) {
        text.setTextColor(theme.mainTextColor)
        button.setTextColor(theme.accentTextColor)
        button.background.setColorFilter(
            theme.accentBackgroundColor,
            PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * The spinner uses the accent color, while its circle comes from a fixed resource.
     */
    fun decorateSwipeRefresh(swipeRefreshLayout: SwipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(theme.accentBackgroundColor)
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.dis_background_secondary)
    }

    /**
     * Only views implementing ThemeableImageView are tinted; any other view is left unchanged.
     */
    fun decorateProgressBar(progressBar: View) {
        if (progressBar is ThemeableImageView) {
            progressBar.setColorFilter(theme.accentBackgroundColor)
        }
    }

    fun decorateLoadMoreError(errorImage: ImageView, retryButton: TextView) {
        errorImage.drawable.setColorFilter(theme.mainTextColor, PorterDuff.Mode.SRC_IN)
        retryButton.setTextColor(theme.mainTextColor)
    }

    fun decorateLoadMoreProgress(progressBar: ProgressBar, text: TextView) {
        progressBar.indeterminateDrawable.setColorFilter(
            theme.mainTextColor,
            PorterDuff.Mode.SRC_IN
        )
        text.setTextColor(theme.mainTextColor)
    }

    fun decoratePoll(pollGroupView: PollGroupView) {
        pollGroupView.setSelectedAnswerColor(theme.accentBackgroundColor)
    }

    fun decoratePlayButton(view: ImageView) {
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(theme.accentBackgroundColor))
    }

    /**
     * The count text is disabled when isDeleted is true, else textUnselected, even when the item
     * is upvoted. Icon colors are passed before the liked state is applied. animate only affects
     * setLiked; the unliked path takes no animation flag.
     */
    fun decorateUpVoteButton(
        upVoteButton: HeartIconView,
        upVoteCountView: TextView,
        isDeleted: Boolean,
        isUpVoted: Boolean,
        animate: Boolean
    ) {
        val textColor = if (isDeleted) theme.upVote.disabled else theme.upVote.textUnselected
        upVoteButton.setIconColors(theme.upVote.iconUnselected, theme.upVote.iconSelected)
        if (isUpVoted) {
            upVoteButton.setLiked(animate)
        } else {
            upVoteButton.setUnliked()
        }
        upVoteCountView.setTextColor(textColor)
    }

    fun decorateDialogButton(textView: TextView) {
        textView.setTextColor(theme.accentBackgroundColor)
    }

    /**
     * Checked boxes take the accent background color; unchecked boxes take the fixed
     * dis_text_secondary color.
     */
    fun decorateCheckBox(checkBox: CheckBox) {
        CompoundButtonCompat.setButtonTintList(
            checkBox,
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_checked)
                ),
                intArrayOf(
                    theme.accentBackgroundColor,
                    ContextCompat.getColor(checkBox.context, R.color.dis_text_secondary)
                )
            )
        )
    }

    fun decorateCounter(counter: CounterView) {
        counter.accentColor = theme.accentBackgroundColor
    }

    /**
     * Only children 0 and 1 are examined. A missing child is null and fails the is check, as does
     * a non-ImageView child, so both are skipped. Each ImageView gets its own ColorDrawable.
     */
    fun decorateCountdownSwitcher(countdownSwitcher: ViewSwitcher) {
        val countdownFirst = countdownSwitcher.getChildAt(0)
        if (countdownFirst is ImageView) {
            countdownFirst.background = getColorPlaceholder()
        }
        val countdownSecond = countdownSwitcher.getChildAt(1)
        if (countdownSecond is ImageView) {
            countdownSecond.background = getColorPlaceholder()
        }
    }

    /**
     * compoundDrawablesRelative holds start, top, end and bottom entries; null entries are
     * skipped, and each present one is recolored with SRC_IN.
     */
    fun decorateButtonWithDrawables(button: TextView) {
        button.setTextColor(theme.accentBackgroundColor)
        val drawables = button.compoundDrawablesRelative
        drawables.forEach { drawable ->
            drawable?.setColorFilter(theme.accentBackgroundColor, PorterDuff.Mode.SRC_IN)
        }
    }

    fun decorateWithMainTextColor(text: TextView) {
        text.setTextColor(theme.mainTextColor)
    }

    private companion object {
        /**
         * Blend weight toward accentTextColor: 0.4 gives 60% accent background and 40% accent
         * text.
         */
        const val PLACEHOLDER_BLEND_RATIO = 0.4f
    }
}
