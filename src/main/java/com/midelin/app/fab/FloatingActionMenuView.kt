/*
 * Draws a floating action button that expands into a fan of menu items over a dimmed backdrop, and
 * reports what happens on actionSubject. FanMenuController owns the expanded state and layout math
 * and calls back into this view through FanMenuView to size the fan, position items and expand or
 * collapse. setFanSize must run before expandMenu or collapseMenu, since it creates the animators
 * those methods start or reverse. setItems hands the list to the controller, and onItemsPositioned
 * then wires the click streams. The theme colors items and the fab and rebuilds the fab animator.
 */
package com.midelin.app.fab

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.interests4.InterestTheme
import app.ui.extensions.addTo
import com.midelin.app.extensions.bindView
import com.midelin.app.R
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import ui.fab.FanCalculations
import ui.fab.FanMenuController
import ui.fab.FanMenuItem
import ui.fab.FanMenuView
import ui.fab.Point2D
import ui.fab.createAlphaAnimator
import ui.fab.createDiameterAnimator
import ui.fab.createFabMorphAnimator

class FloatingActionMenuView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), FanMenuView {

    companion object {
        /**
         * Emitted on actionSubject just before the menu expands or collapses, on the same stream
         * as item action ids.
         */
        const val FLOATING_ACTION_MENU_WILL_EXPAND = -1
        const val FLOATING_ACTION_MENU_WILL_COLLAPSE = -2
    }

    private var theme: InterestTheme? = null
    private lateinit var fabClickAnimator: ObjectAnimator
    private lateinit var dimAnimator: ObjectAnimator
    private lateinit var fanAnimator: ValueAnimator
    private val dim: FrameLayout by bindView(R.id.dim)
    private val fan: FrameLayout by bindView(R.id.fan)
    private val fab: ImageButton by bindView(R.id.floating_action_menu)
    /**
     * Dimensions are read once at construction, in pixels, for the controller's fan geometry.
     */
    override val itemToCenterDistance = resources.getDimension(R.dimen.floating_action_menu_distance)
    override val fanPadding = resources.getDimension(R.dimen.floating_action_menu_fan_padding)
    override val itemMargin = resources.getDimension(R.dimen.floating_action_menu_item_margin)
    override val itemMarginForTwoItems = resources.getDimension(R.dimen.floating_action_menu_item_margin_two_items)
    override val menuRadius = resources.getDimension(R.dimen.floating_action_menu_size) / 2.0F
    override val itemRadius = resources.getDimension(R.dimen.floating_action_menu_item_size) / 2.0F
    private val disposables = CompositeDisposable()
    private val controller = FanMenuController(this, FanCalculations())
    private val items = arrayListOf<FanMenuItem>()
    /**
     * Emits the expand and collapse markers plus the action id of each clicked item.
     */
    val actionSubject = PublishSubject.create<Int>()
    /**
     * Assigned in init, after inflation, from the fab's own layout params.
     */
    override val fabMarginLayoutParams: ViewGroup.MarginLayoutParams

    override val windowWidth = resources.displayMetrics.widthPixels
    val windowHeight = resources.displayMetrics.heightPixels

    init {
        View.inflate(context, R.layout.floating_action_menu, this)
        // Stays non-clickable while collapsed so touches reach views behind; refreshClickable ties
        // it to the expanded state.
        isClickable = false
        fabMarginLayoutParams = fab.layoutParams as ViewGroup.MarginLayoutParams
        // Elevation is in pixels.
        elevation = 20F
    }

    private fun applyTheme(theme: InterestTheme) {
        items.forEach { it.applyTheme(theme) }
        ViewCompat.setBackgroundTintList(fab, ColorStateList.valueOf(theme.fabBackgroundColor))
        createFabAnimator()
    }

    private fun createDimAnimator() {
        dimAnimator = createAlphaAnimator(0.0F, 1.0F, dim)
    }

    private fun createFabAnimator() {
        // Falls back to the fab_active color until a theme is set.
        val fabBackgroundColor = theme?.fabBackgroundColor ?: ContextCompat.getColor(context, R.color.fab_active)
        fabClickAnimator = createFabMorphAnimator(
                0.0F,
                45.0F,
                ContextCompat.getColor(context, R.color.text_primary_inverted),
                ContextCompat.getColor(context, R.color.fab_icon_inactive),
                fabBackgroundColor,
                ContextCompat.getColor(context, R.color.fab_inactive),
                4.0F,
                0.0F,
                fab
        )
    }

    private fun createFanAnimator(childRadius: Int) {
        fanAnimator = createDiameterAnimator(20, childRadius, fan)
    }

    private fun refreshClickable() {
        isClickable = controller.isExpanded()
    }

    fun clearMenuState() = controller.toggle()

    /**
     * Returns true only when the menu was expanded and a collapse was requested.
     */
    fun collapseIfExpanded(): Boolean {
        if (controller.isExpanded()) {
            controller.collapse()
            return true
        }
        return false
    }

    override fun setFanSize(childRadius: Int) {
        createFabAnimator()
        createDimAnimator()
        createFanAnimator(childRadius)
    }

    override fun collapseMenu() {
        actionSubject.onNext(FLOATING_ACTION_MENU_WILL_COLLAPSE)

        // Items collapse 25 ms apart in list order, and the fab, dim and fan reverse once all have
        // started; with 4 items the delays are 0, 25, 50 and 75, and the rest wait 100 ms.
        var arrayCount: Long = 0
        for (floatingActionMenuItem in items) {
            val delayTime = (arrayCount * 25)
            floatingActionMenuItem.collapse(delayTime)
            arrayCount += 1
        }
        val totalDelay = arrayCount * 25

        fabClickAnimator.startDelay = totalDelay
        fabClickAnimator.reverse()

        dimAnimator.startDelay = totalDelay
        dimAnimator.reverse()

        fanAnimator.startDelay = totalDelay
        fanAnimator.reverse()

        refreshClickable()
    }

    override fun expandMenu() {
        actionSubject.onNext(FLOATING_ACTION_MENU_WILL_EXPAND)

        // Fab, dim and fan start at once; items follow at 150 + 75 × index ms, so the third item
        // starts at 300 ms.
        fabClickAnimator.startDelay = 0
        fabClickAnimator.start()
        dimAnimator.startDelay = 0
        dimAnimator.start()
        fanAnimator.startDelay = 0
        fanAnimator.start()

        var arrayCount: Long = 0
        for (floatingActionMenuItem in items) {
            val delayTime = (arrayCount * 75) + 150
            floatingActionMenuItem.expand(delayTime)
            arrayCount += 1
        }

        refreshClickable()
    }

    override fun positionItem(item: FanMenuItem, centerRelativeToFab: Point2D, x: Float, y: Float) {
        // Both offsets become margins from this layout's right and bottom edges; with a center of
        // (40, 40) and x = y = 100, the right margin is 60 and the bottom margin 140, truncated to
        // int.
        val translationX = -centerRelativeToFab.x + x
        val translationY = centerRelativeToFab.y + y

        // The item must be added before cloning so the constraint set includes it, and it needs a
        // view id for connect to target it.
        addView(item, childCount)

        val set = ConstraintSet()
        set.clone(this)
        set.connect(item.id, ConstraintSet.RIGHT, id, ConstraintSet.RIGHT, translationX.toInt())
        set.connect(item.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM, translationY.toInt())
        set.applyTo(this)
    }

    override fun setActiveItemId(id: Int) {
        // Removes that item from the layout if present; an unknown id does nothing.
        val item = findViewById<FanMenuItem>(id)
        item?.let { removeView(it) }
    }

    override fun onItemsPositioned(items: List<FanMenuItem>) {
        // Each call releases the earlier subscriptions before adding new ones. The rest are
        // released when the view is detached.
        disposables.clear()
        // The fab toggles the menu, while a tap on the container outside the items collapses it
        // only when expanded.
        fab.clicks().subscribe { controller.toggle() }.addTo(disposables)
        this.clicks().subscribe { controller.toggleIfExpanded() }.addTo(disposables)
        items.forEach { item ->
            item.clicks().subscribe {
                // The action id is emitted before the collapse is requested.
                actionSubject.onNext(item.getActionId())
                controller.collapse()
            }.addTo(disposables)
        }
        // Subscribing to clicks sets a click listener, which makes the view clickable, so this
        // resets clickability to the expanded state.
        refreshClickable()
    }

    override fun onDetachedFromWindow() {
        disposables.dispose()
        super.onDetachedFromWindow()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setClickableAreaOnFan(middleX: Float) {
        // With middleX = 300 the corner is 100 px: a touch at (50, 80) passes through, one at
        // (150, 80) is consumed, and a null event counts as outside and is consumed.
        val unavailableArea = middleX / 3.0
        fan.setOnTouchListener { _, event ->
            // Touches in the fan's top-left corner pass through, all others are consumed
            val x = event?.x ?: Float.MAX_VALUE
            val y = event?.y ?: Float.MAX_VALUE
            !(x < unavailableArea) || !(y < unavailableArea)
        }
    }

    fun setItems(items: List<FanMenuItem>) {
        this.items.clear()
        this.items.addAll(items)
        // The theme is applied before layout so items are styled when the controller lays them
        // out.
        theme?.let { applyTheme(it) }
        controller.layoutItems(items)
    }

    fun setTheme(theme: InterestTheme) {
        // The field must be set first because createFabAnimator reads this.theme, not the
        // parameter.
        this.theme = theme
        applyTheme(theme)
    }

    fun setVisible(visible: Boolean) {
        // Hiding uses GONE, so the view also gives up its layout space.
        visibility = if (visible) View.VISIBLE else View.GONE
        fab.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
