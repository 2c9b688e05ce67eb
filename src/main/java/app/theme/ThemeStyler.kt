/*
 * Holds one current interest theme and colors Android views from it: text, buttons, icons, toolbar
 * menus, tabs, swipe refresh, the FAB and backgrounds. applyTheme replaces the current theme, and
 * most other methods read it when called, so views styled before a change keep their old colors
 * until they are styled again. The collapsing methods blend each extended color toward its
 * collapsed color by a scroll fraction. animateTextColors and animateBackground start their own
 * animators, while rotateArrow returns one for the caller to run.
 */
package app.theme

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
import androidx.core.widget.ImageViewCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.midelin.app.R
import com.midelin.app.fab.FloatingActionMenuView
import com.midelin.app.interest.view.GradientView
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.google.android.material.tabs.TabLayout
import com.cydanix.discussions.view.NotificationIndicatorMenuActionView
import app.interests4.InterestTheme
import app.interests4.ThemeKind
import app.ui.extensions.dpToPx
import app.ui.extensions.setTextColorStates
import app.ui.extensions.tinted
import app.ui.extensions.toAlphaByte
import app.ui.extensions.withLuminosity
import com.cydanix.discussions.view.RadiusDrawable
import com.midelin.app.extensions.getRippleColorStateList
import com.midelin.app.extensions.setRoundedColoredBackgroundDrawableWithRipple
import com.midelin.app.extensions.setTintCompat
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ThemeStyler(private val defaultTheme: InterestTheme) {

    companion object {
        /**
         * A duration of exactly 1 ms makes animateTextColors set the colors directly instead of
         * animating.
         */
        private const val DEFAULT_TEXT_COLOR_ANIMATION_DURATION = 1L
        /**
         * Used by animateBackground, the Glide cross-fade and setBackgroundTint.
         */
        private const val DEFAULT_COLOR_ANIMATION_DURATION = 500L
    }

    private var currentTheme = defaultTheme
    /**
     * Built lazily by getPlaceholder and never reset, so it keeps the tint of whichever theme was
     * current at the first request.
     */
    private var placeholder: Drawable? = null

    fun animateTextColors(textViews: List<TextView>, duration: Long = DEFAULT_TEXT_COLOR_ANIMATION_DURATION) {
        // Passing the default, or an explicit 1, skips the animator.
        if (duration == DEFAULT_TEXT_COLOR_ANIMATION_DURATION) {
            textViews.forEach { it.setTextColor(currentTheme.mainTextColor) }
        } else {
            // The fade starts from the theme's text color with alpha 0, not from the views'
            // present color, so the text fades in from invisible.
            val oldColor = ColorUtils.setAlphaComponent(currentTheme.mainTextColor, 0)
            val evaluator = ArgbEvaluator()
            val animator = ValueAnimator.ofObject(
                    evaluator,
                    oldColor,
                    currentTheme.mainTextColor
            )
            // On each frame the listener takes the animated ARGB Int and applies it to every view.
            animator.addUpdateListener { updateTextColors(animator, textViews, it) }
            animator.duration = duration
            animator.start()
        }
    }

    private fun updateTextColors(
        animator: ValueAnimator,
        views: List<TextView>,
        animation: ValueAnimator
    ) {
        views.forEach {
            it.setTextColor(animation.animatedValue as Int)
        }
    }

    fun getPrimaryTextColor() = currentTheme.mainTextColor

    /**
     * Returns the same mainTextColor as getPrimaryTextColor.
     */
    fun getSecondaryTextColor() = currentTheme.mainTextColor

    fun getPlaceholder(context: Context): Drawable? {
        if (placeholder == null) {
            // mutate gives this drawable its own state, so the filter does not tint other
            // drawables loaded from the same resource. The filter multiplies by a 40% blend from
            // the accent background color toward the accent text color.
            placeholder = ContextCompat.getDrawable(context, R.drawable.placeholder_alpha)
                    ?.apply {
                        this.mutate()
                        this.setColorFilter(
                                ColorUtils.blendARGB(
                                        currentTheme.accentBackgroundColor,
                                        currentTheme.accentTextColor,
                                        0.4f
                                ),
                                PorterDuff.Mode.MULTIPLY
                        )
                    }
        }

        return placeholder
    }

    fun rotateArrow(
        view: ImageView,
        animationFactory: ViewAnimations
    ): ObjectAnimator {
        // The icon takes the collapsed color at once. The returned animator is not started; when
        // run, it turns the arrow from 0 to 180 degrees while moving its color filter toward the
        // extended color.
        view.setTintCompat(currentTheme.moreIndicatorCollapsedColor)
        return animationFactory.createRotationAnimator(
                from = 0f,
                to = 180f,
                colorStart = currentTheme.moreIndicatorCollapsedColor,
                colorEnd = currentTheme.moreIndicatorExtendedColor,
                imageView = view
        )
    }

    fun applyTheme(context: Context, theme: InterestTheme) {

        // account for dark mode
        val isDarkMode = context.resources.getBoolean(R.bool.is_dark_mode)
        if (isDarkMode) {

            val url = theme.imageUrl

            // dim the FAB and accent backgrounds; indicators, buttons and guidelines use the primary text color
            val fabBackground = theme.fabBackgroundColor
            val accentBackground = theme.accentBackgroundColor
            val dimmedFAB = fabBackground.withLuminosity(0.6f)
            val dimmedAccentBg = accentBackground.withLuminosity(0.6f)

            val collapsedTabIndicator = ContextCompat.getColor(context, R.color.text_primary)
            val extendedTabIndicator = ContextCompat.getColor(context, R.color.text_primary)
            val guidelinesColor = ContextCompat.getColor(context, R.color.text_primary)
            // The result copies defaultTheme, not theme. Only the image URL, header background,
            // header mask and the listed dimmed or text_primary colors change, so every other
            // field, such as mainTextColor and the toolbar colors, stays at the default. themeType
            // is always CUSTOM here, which makes styleTabIndicator show the unselected indicator.
            currentTheme = defaultTheme.copy(
                    themeType = ThemeKind.CUSTOM,
                    imageUrl = url,
                    headerBackgroundColor = theme.headerBackgroundColor,
                    accentBackgroundColor = dimmedAccentBg,
                    fabBackgroundColor = dimmedFAB,
                    tabExtendedIndicatorColor = collapsedTabIndicator,
                    tabCollapsedIndicatorColor = extendedTabIndicator,
                    headerMaskColor = theme.headerMaskColor,
                    randomButtonColor = ContextCompat.getColor(context, R.color.text_primary),
                    guidelinesColor = guidelinesColor
            )
        } else {
            // Outside dark mode the given theme is used unchanged.
            currentTheme = theme
        }
    }

    fun applyFabTheme(fab: FloatingActionMenuView) {
        fab.setTheme(currentTheme)
    }

    fun styleFollowButton(
        followButton: TextSwitcher,
        followButtonInactive: TextView,
        followButtonActive: TextView
    ) {
        val context: Context = followButton.context
        val inactiveColor = ContextCompat.getColor(context, R.color.button_primary)
        // A negative attribute ID matches when that state is absent. Activated text therefore uses
        // the accent color, and every other state uses button_primary.
        val colorMap = mapOf(
                android.R.attr.state_activated to currentTheme.accentBackgroundColor,
                -android.R.attr.state_activated to inactiveColor
        )

        followButtonInactive.setTextColorStates(colorMap)
        followButtonActive.setTextColorStates(colorMap)

        // The background takes the same two colors and the same activated state.
        followButton.setRoundedColoredBackgroundDrawableWithRipple(
                currentTheme.accentBackgroundColor,
                inactiveColor,
                android.R.attr.state_activated
        )
    }

    fun styleGuidelinesButton(guidelines: Button) {
        guidelines.setTextColor(currentTheme.guidelinesColor)
        // compoundDrawables always has four slots, with null for a missing side.
        guidelines.compoundDrawables
                .filterNotNull()
                .forEach { DrawableCompat.setTint(it, currentTheme.guidelinesColor) }
    }

    fun setBackgroundTheme(view: View) {
        view.setBackgroundColor(currentTheme.headerMaskColor)
    }

    fun tintIcons(icons: List<ImageView>) {
        // ImageView.setColorFilter(int) uses SRC_ATOP, so each icon's opaque pixels take
        // toolbarExtendedColor.
        icons.forEach { it.setColorFilter(currentTheme.toolbarExtendedColor) }
    }

    fun tintImageViewPrimary(imageView: ImageView) {
        ImageViewCompat.setImageTintList(imageView,
                ColorStateList.valueOf(currentTheme.accentBackgroundColor))
    }

    fun tintImageViewText(imageView: ImageView) {
        ImageViewCompat.setImageTintList(imageView,
                ColorStateList.valueOf(currentTheme.mainTextColor))
    }

    private fun tintToolbarMenu(toolbar: Toolbar, color: Int) {
        toolbar.overflowIcon?.tinted(color)

        val menu = toolbar.menu
        // Items whose action view is a NotificationIndicatorMenuActionView are tinted through that
        // view. Every other item tints its icon, and items with no icon are skipped.
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val actionView = item.actionView
            if (actionView is NotificationIndicatorMenuActionView) {
                actionView.setIconTint(color)
            } else {
                item.icon?.tinted(color)
            }
        }
    }

    fun setNotificationIconColor(notificationIcon: NotificationIndicatorMenuActionView) {
        notificationIcon.setIconTint(currentTheme.toolbarExtendedColor)
    }

    fun styleTextAsButton(view: TextView) {
        val strokeColor = currentTheme.randomButtonColor
        // The 1 dp stroke and 4 dp corners are converted to pixels. The same radius serves both
        // the stroke and the ripple mask.
        val strokeWidth = 1.dpToPx()
        val corners = 4.dpToPx().toFloat()
        val strokeDrawable = RadiusDrawable(
                fillColor = Color.TRANSPARENT,
                radius = corners,
                strokeColor = strokeColor,
                strokeWidth = strokeWidth
        )

        // In the ripple's mask layer only the opaque shape counts, so the white fill is never
        // drawn; it only limits the ripple to the rounded rectangle.
        val clickShape = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.WHITE)
            cornerRadius = corners
        }
        val rippleBgColor = currentTheme.mainBackgroundColor
        val rippleColor = rippleBgColor.getRippleColorStateList(view.context)
        // The stroke drawable is the visible content. The ripple color list comes from
        // mainBackgroundColor through getRippleColorStateList.
        val rippleDrawable = RippleDrawable(rippleColor, strokeDrawable, clickShape)

        view.background = rippleDrawable
        view.setTextColor(currentTheme.randomButtonColor)
    }

    @Suppress("MagicNumber")
    fun styleSwipeRefresh(swipeRefreshLayout: SwipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(currentTheme.accentBackgroundColor)
        // Only the spinner color follows the theme; its circle uses the fixed background_primary
        // resource.
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.background_primary)
    }

    fun styleTabIndicator(tabUnselectedIndicator: View) {
        // Only CUSTOM themes, which include every theme built in dark mode, show the unselected
        // indicator. All others make it transparent.
        val unselectedColor = if (currentTheme.themeType == ThemeKind.CUSTOM) {
            currentTheme.mainTextColor
        } else {
            Color.TRANSPARENT
        }
        tabUnselectedIndicator.setBackgroundColor(unselectedColor)
    }

    fun styleTabLayout(tabLayout: TabLayout) {
        tintTabLayout(
                tabLayout,
                currentTheme.toolbarExtendedColor,
                currentTheme.tabExtendedIndicatorColor
        )
    }

    private fun tintTabLayout(
        tabLayout: TabLayout,
        color: Int,
        selectedIndicatorColor: Int
    ) {
        // Unselected tabs use color with its alpha replaced by toAlphaByte(0.7f); the selected tab
        // uses color as given.
        tabLayout.setTabTextColors(
                ColorUtils.setAlphaComponent(color, 0.7f.toAlphaByte()),
                color
        )

        tabLayout.setSelectedTabIndicatorColor(selectedIndicatorColor)
    }

    private fun tintNavigationIcon(toolbar: Toolbar, color: Int) {
        toolbar.navigationIcon?.tinted(color)
    }

    fun applyCollapsingColors(
        toolbarView: Toolbar,
        tabLayout: TabLayout,
        toolbarFraction: Float,
        tabFraction: Float
    ) {
        // A fraction of 0 gives the extended color and 1 gives the collapsed one. Values in
        // between mix the two through ArgbEvaluatorCompat.
        val blendedToolbarColor =
                ArgbEvaluatorCompat().evaluate(
                        toolbarFraction,
                        currentTheme.toolbarExtendedColor,
                        currentTheme.toolbarCollapsedColor
                ) as Int

        // The tab fraction is separate, so the indicator can change at a different scroll point
        // than the icons and tab text.
        val blendedTabColor =
                ArgbEvaluatorCompat().evaluate(
                        tabFraction,
                        currentTheme.tabExtendedIndicatorColor,
                        currentTheme.tabCollapsedIndicatorColor
                ) as Int

        // The toolbar blend colors the navigation icon, the menu icons and the tab text. The tab
        // blend colors only the selected indicator.
        tintNavigationIcon(toolbarView, blendedToolbarColor)
        tintToolbarMenu(toolbarView, blendedToolbarColor)
        tintTabLayout(tabLayout, blendedToolbarColor, blendedTabColor)
    }

    fun applyTabColors(tabLayout: TabLayout, toolbarFraction: Float, tabFraction: Float) {
        val blendedToolbarColor =
                ArgbEvaluatorCompat().evaluate(
                        toolbarFraction,
                        currentTheme.toolbarExtendedColor,
                        currentTheme.toolbarCollapsedColor
                ) as Int

        val blendedTabColor =
                ArgbEvaluatorCompat().evaluate(
                        tabFraction,
                        currentTheme.tabExtendedIndicatorColor,
                        currentTheme.tabCollapsedIndicatorColor
                ) as Int

        // Same blending as applyCollapsingColors, but it leaves the toolbar icons alone.
        tintTabLayout(tabLayout, blendedToolbarColor, blendedTabColor)
    }

    fun animateBackground(
        backgroundWrapper: View,
        duration: Long = DEFAULT_COLOR_ANIMATION_DURATION
    ) {
        val background = backgroundWrapper.background
        // A plain color background is the starting point, so a second call fades on from the
        // current color. Otherwise the fade starts from the theme background with alpha 0.
        val initialColor = if (background is ColorDrawable) {
            background.color
        } else {
            ColorUtils.setAlphaComponent(currentTheme.mainBackgroundColor, 0)
        }
        val evaluator = ArgbEvaluator()
        val animator = ValueAnimator.ofObject(
                evaluator,
                initialColor,
                currentTheme.mainBackgroundColor
        )
        // setBackgroundColor updates an existing ColorDrawable or installs a new one, so after the
        // first frame the background is a ColorDrawable.
        animator.addUpdateListener { updateBackgroundColor(animator, backgroundWrapper, it) }
        animator.duration = duration
        animator.start()
    }

    private fun updateBackgroundColor(
        animator: ValueAnimator,
        view: View,
        animation: ValueAnimator
    ) {
        view.setBackgroundColor((animation.animatedValue as Int))
    }

    fun setBackgroundImage(
        backgroundImage: ImageView,
        duration: Long = DEFAULT_COLOR_ANIMATION_DURATION
    ) {
        // The header background color shows while Glide loads the image, which then cross-fades in
        // over duration milliseconds.
        backgroundImage.setBackgroundColor(currentTheme.headerBackgroundColor)
        Glide.with(backgroundImage.context)
                .load(currentTheme.imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade(duration.toInt()))
                .into(backgroundImage)
    }

    fun setBackgroundTint(backgroundTint: GradientView, duration: Long = DEFAULT_COLOR_ANIMATION_DURATION) {
        // The GradientView applies the theme itself, using the same duration.
        backgroundTint.applyTheme(currentTheme, duration)
    }
}
