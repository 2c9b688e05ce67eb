/*
 * Applies the colors and image of the current InterestTheme to a screen's views. setTheme stores
 * either the given theme or, when the is_dark_mode resource is true, a copy of the default theme
 * that keeps only the image, the header colors and the adjusted accent and fab colors. Every
 * decorate method reads that stored theme, so setTheme has to run before decorating for new colors
 * to show. Background and main text colors can fade in through ValueAnimator, while toolbar and
 * tab colors are blended from scroll percentages the caller passes in.
 */
package com.midelin.app.shared.ui

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.forEach
import androidx.core.widget.ImageViewCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.midelin.app.R
import com.midelin.app.extensions.getRippleColorStateList
import com.midelin.app.extensions.setRoundedColoredBackgroundDrawableWithRipple
import com.midelin.app.extensions.setTintCompat
import com.midelin.app.fab.FloatingActionMenuView
import com.midelin.app.interest.view.GradientView
import com.midelin.app.interests.data.InterestTheme
import com.midelin.app.interests.data.ThemeType
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.google.android.material.tabs.TabLayout
import com.cydanix.commons.extensions.getColorWithLuminescence
import com.cydanix.commons.extensions.dpToPx
import com.cydanix.commons.extensions.setColorList
import com.cydanix.commons.extensions.toIntOpacity
import com.cydanix.commons.extensions.withColor
import com.cydanix.discussions.view.NotificationIndicatorMenuActionView
import com.cydanix.discussions.view.RadiusDrawable
import javax.inject.Inject

/**
 * Starts with the injected default theme, which also serves as the base of every dark-mode copy.
 */
class ThemeDecorator @Inject constructor(private val defaultTheme: InterestTheme) {

    private var theme = defaultTheme

    /**
     * Built once by getPlaceholder; later setTheme calls do not clear it, so it keeps the tint of
     * the theme current at its first use.
     */
    private var placeholder: Drawable? = null

    fun setTheme(context: Context, theme: InterestTheme) {
        // The boolean resource is read from the passed context, so the choice follows that
        // context's configuration at the time of the call; the text, more-indicator and guidelines
        // colors are all set to text_primary.
        if (context.resources.getBoolean(R.bool.is_dark_mode)) {
            // In dark mode only the interest image and a few brightened colors are taken over
            this.theme = defaultTheme.copy(
                themeType = ThemeType.CUSTOM,
                imageUrl = theme.imageUrl,
                fabBackgroundColor = getColorWithLuminescence(theme.fabBackgroundColor, DARK_THEME_MIN_LUM),
                accentBackgroundColor = getColorWithLuminescence(theme.accentBackgroundColor, DARK_THEME_MIN_LUM),
                mainTextColor = ContextCompat.getColor(context, R.color.text_primary),
                accentTextColor = ContextCompat.getColor(context, R.color.text_primary),
                moreIndicatorCollapsedColor = ContextCompat.getColor(context, R.color.text_primary),
                headerBackgroundColor = theme.headerBackgroundColor,
                headerMaskColor = theme.headerMaskColor,
                guidelinesColor = ContextCompat.getColor(context, R.color.text_primary)
            )
        } else {
            // Outside dark mode the given theme is stored as is, keeping its own themeType.
            this.theme = theme
        }
    }

    fun getPlaceholder(context: Context): Drawable? {
        if (placeholder == null) {
            // mutate() gives this drawable its own state, so the color filter does not change
            // other drawables loaded from the same resource.
            placeholder = ContextCompat.getDrawable(context, R.drawable.placeholder_alpha)?.apply {
                mutate()
                // The blend ratio 0.4 takes each channel as 60% accent background plus 40% accent
                // text, and MULTIPLY darkens the placeholder's pixels by that color.
                setColorFilter(
                    ColorUtils.blendARGB(theme.accentBackgroundColor, theme.accentTextColor, PLACEHOLDER_BLEND_RATIO),
                    PorterDuff.Mode.MULTIPLY
                )
            }
        }
        return placeholder
    }

    fun decorateFab(fab: FloatingActionMenuView) {
        fab.setTheme(theme)
    }

    fun decorateFollowButton(followButton: TextSwitcher, followButtonInactive: TextView, followButtonActive: TextView) {
        val inactiveColor = ContextCompat.getColor(followButton.context, R.color.button_primary)
        // One map serves both child text views, so whichever view is shown uses the accent color
        // when activated and button_primary otherwise; the background follows the same activated
        // state.
        val textColors = mapOf(
            android.R.attr.state_activated to theme.accentBackgroundColor,
            -android.R.attr.state_activated to inactiveColor
        )
        followButtonInactive.setColorList(textColors)
        followButtonActive.setColorList(textColors)
        followButton.setRoundedColoredBackgroundDrawableWithRipple(
            theme.accentBackgroundColor,
            inactiveColor,
            android.R.attr.state_activated
        )
    }

    fun decoratePrimaryButton(view: TextView) {
        // The stroke layer takes randomButtonColor and the same 4 dp radius as the white shape
        // below.
        val buttonBackgroundStroke = RadiusDrawable(0, 4.dpToPx().toFloat(), theme.randomButtonColor, 1.dpToPx())
        val buttonBackground = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.WHITE)
            cornerRadius = 4.dpToPx().toFloat()
        }
        // In RippleDrawable the second argument is the drawn content and the third is the mask, so
        // the white rounded rectangle only bounds the ripple and its white is not drawn.
        view.background = RippleDrawable(
            getRippleColorStateList(theme.mainBackgroundColor, view.context),
            buttonBackgroundStroke,
            buttonBackground
        )
        view.setTextColor(theme.randomButtonColor)
    }

    fun decorateWithBackgroundImage(backgroundImage: ImageView, duration: Long = SLOW_FADE_DURATION) {
        // The header color is set first so it shows while Glide loads the image and then
        // cross-fades over it.
        backgroundImage.setBackgroundColor(theme.headerBackgroundColor)
        Glide.with(backgroundImage.context).load(theme.imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade(duration.toInt()))
            .into(backgroundImage)
    }

    fun decorateWithBackgroundColor(backgroundWrapper: View, duration: Long = SLOW_FADE_DURATION) {
        // The fade starts from the current color when the background is a ColorDrawable;
        // otherwise, for example with no background, it starts from the target color at alpha 0,
        // so the color fades in.
        val fromValue = (backgroundWrapper.background as? ColorDrawable)?.color
            ?: ColorUtils.setAlphaComponent(theme.mainBackgroundColor, 0)

        val animation = (ValueAnimator.ofObject(ArgbEvaluator(), fromValue, theme.mainBackgroundColor)).apply {
            addUpdateListener { backgroundWrapper.setBackgroundColor(it.animatedValue as Int) }
            this.duration = duration
        }
        animation.start()
    }

    fun decorateWithBackgroundTint(backgroundTint: GradientView, duration: Long = SLOW_FADE_DURATION) {
        backgroundTint.setGradient(theme, duration)
    }

    fun decorateWithMainTextColor(textViews: List<TextView>, duration: Long = INSTANT_DURATION) {
        // A duration of exactly INSTANT_DURATION sets the colors directly; any other value runs
        // the fade.
        if (duration == INSTANT_DURATION) {
            textViews.forEach { it.setTextColor(theme.mainTextColor) }
        } else {
            // Unlike the background fade, this always starts from the transparent main text color,
            // whatever color the views have now.
            val fromValue = ColorUtils.setAlphaComponent(theme.mainTextColor, 0)
            val animation = (ValueAnimator.ofObject(ArgbEvaluator(), fromValue, theme.mainTextColor)).apply {
                addUpdateListener { textViews.forEach { textView -> textView.setTextColor(it.animatedValue as Int) } }
                this.duration = duration
            }
            animation.start()
        }
    }

    fun decorateGuidelines(guidelines: Button) {
        guidelines.setTextColor(theme.guidelinesColor)
        // compoundDrawables holds an entry per side that is null where no drawable is set, hence
        // the filter.
        guidelines.compoundDrawables
            .filterNotNull()
            .forEach { DrawableCompat.setTint(it, theme.guidelinesColor) }
    }

    fun decorateToolbar(
        toolbarView: Toolbar,
        tabLayout: TabLayout,
        toolbarTransitionPercent: Float,
        tabsTransitionPercent: Float
    ) {
        // A percent of 0 gives the extended color and 1 the collapsed one; at 0.5 each channel
        // lies halfway. Icons and tab text share this color, while the indicator follows its own
        // percent.
        val toolbarIconsColor = ArgbEvaluatorCompat().evaluate(
            toolbarTransitionPercent,
            theme.toolbarExtendedColor,
            theme.toolbarCollapsedColor
        )
        val tabIndicatorColor = ArgbEvaluatorCompat().evaluate(
            tabsTransitionPercent,
            theme.tabExtendedIndicatorColor,
            theme.tabCollapsedIndicatorColor
        )
        decorateToolbar(toolbarView, toolbarIconsColor)
        decorateMenu(toolbarView, toolbarIconsColor)
        decorateTabs(tabLayout, toolbarIconsColor, tabIndicatorColor)
    }

    /**
     * Only CUSTOM themes show the unselected indicator, in the main text color; since dark-mode
     * copies are always CUSTOM, dark mode always shows it.
     */
    fun decorateTabUnselectedIndicator(tabUnselectedIndicator: View) {
        tabUnselectedIndicator.setBackgroundColor(
            if (theme.themeType == ThemeType.CUSTOM) theme.mainTextColor else Color.TRANSPARENT
        )
    }

    private fun decorateToolbar(toolbarView: Toolbar, toolbarIconsColor: Int) {
        toolbarView.navigationIcon?.withColor(toolbarIconsColor)
    }

    private fun decorateMenu(toolbarView: Toolbar, toolbarIconsColor: Int) {
        toolbarView.overflowIcon?.withColor(toolbarIconsColor)
        // Items whose action view is a NotificationIndicatorMenuActionView are colored through
        // that view; all others have their icon recolored, and items without an icon are skipped.
        toolbarView.menu
            .forEach { menuItem ->
                when (val actionView = menuItem.actionView) {
                    is NotificationIndicatorMenuActionView -> actionView.withColor(toolbarIconsColor)
                    else -> {
                        menuItem.icon?.withColor(toolbarIconsColor)
                    }
                }
            }
    }

    private fun decorateTabs(tabLayout: TabLayout, color: Int, colorIndicator: Int) {
        // Unselected tabs get the same color at 0.7 opacity, the selected tab the full color.
        tabLayout.setTabTextColors(ColorUtils.setAlphaComponent(color, 0.7f.toIntOpacity()), color)
        tabLayout.setSelectedTabIndicatorColor(colorIndicator)
    }

    fun decorateHeaderMask(view: View) {
        view.setBackgroundColor(theme.headerMaskColor)
    }

    /**
     * The view is tinted with the collapsed color first so it matches the animator's start values,
     * 0 degrees and the collapsed color, before the 180 degree turn toward the extended color.
     */
    fun prepareIndicatorAnimation(view: ImageView, animationFactory: AnimationFactory): ObjectAnimator {
        view.setTintCompat(theme.moreIndicatorCollapsedColor)
        return animationFactory.rotateAndColorToggleAnimation(
            0f,
            180f,
            theme.moreIndicatorCollapsedColor,
            theme.moreIndicatorExtendedColor,
            view
        )
    }

    fun decorateError(errorView: View) {
        // The platform type from findViewById means a layout missing any of these three ids throws
        // when the call is made.
        errorView.findViewById<TextView>(R.id.error_message).setTextColor(theme.mainTextColor)
        errorView.findViewById<ImageView>(R.id.error_icon).setColorFilter(theme.mainTextColor)
        errorView.findViewById<TextView>(R.id.error_button).setTextColor(theme.mainTextColor)
    }

    fun getColorForPageIndicator(): Int = theme.mainTextColor

    fun decorateSwipeRefresh(swipeRefreshLayout: SwipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(theme.accentBackgroundColor)
        // The progress background comes from a fixed color resource, so only the spinner color
        // follows the theme.
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.background_primary)
    }

    fun decorateImageTintWithAccentColor(imageView: ImageView) {
        // A single-color list, so the tint is the same in every state.
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(theme.accentBackgroundColor))
    }

    companion object {

        /**
         * Default fade length in milliseconds for the background methods.
         */
        const val SLOW_FADE_DURATION = 500L
        /**
         * Sentinel compared in decorateWithMainTextColor to skip the animation.
         */
        const val INSTANT_DURATION = 1L
        /**
         * Passed to getColorWithLuminescence for the fab and accent colors in dark mode.
         */
        const val DARK_THEME_MIN_LUM = 0.6f
        /**
         * Share of the accent text color in the placeholder tint.
         */
        private const val PLACEHOLDER_BLEND_RATIO = 0.4f
    }
}
