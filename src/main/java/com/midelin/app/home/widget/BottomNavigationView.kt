/*
 * A five-tab bottom bar that turns item clicks into TabListener callbacks. Items are found by id
 * in the inflated layout, the discover icon comes from a Koin-injected resolver, and the bar
 * starts on FEED. The selected tab is held as a TabType position in selectedIndex. selectItem
 * compares and updates that index, setSelectedState reflects it onto the item views, and
 * SavedState carries it across instance-state saves.
 */
package com.midelin.app.home.widget

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.midelin.app.R
import app.fandom.RemoteFandomNavResolver
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.tabs.TabListener
import app.tabs.TabType

class BottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Setting a listener wires click handlers on all five items, and setting null removes them.
     * The handlers read clickListener only when clicked, so assigning the field after wiring them
     * still works.
     */
    var clickListener: TabListener? = null
        set(value) {
            if (value != null) {
                setUpClickListeners()
            } else {
                clearClickListeners()
            }

            field = value
        }

    /**
     * This is resolved lazily on first access, which happens in init, so Koin must already be
     * started when this view is constructed.
     */
    private val homeScreenVariantHelper: RemoteFandomNavResolver by inject()

    private val feedItem: BottomNavigationItemView
    private val searchItem: BottomNavigationItemView
    private val discoverItem: BottomNavigationItemView
    private val notificationsItem: BottomNavigationItemView
    private val bookmarksItem: BottomNavigationItemView

    private var selectedIndex = 0

    init {
        inflate(context, R.layout.bottom_navigation_view, this)
        feedItem = findViewById(R.id.feed)
        searchItem = findViewById(R.id.search)
        discoverItem = findViewById(R.id.discover)
        notificationsItem = findViewById(R.id.notifications)
        bookmarksItem = findViewById(R.id.bookmarks)
        discoverItem.setIcon(homeScreenVariantHelper.getNavMode().iconRes)
        selectedIndex = TabType.FEED.position
        setSelectedState(TabType.FEED)
    }

    /**
     * When the tab's position equals selectedIndex, only onTabSelected fires and the styling is
     * untouched. Otherwise selectedIndex and the styling are updated first, and then
     * onTabReselected fires.
     */
    private fun selectItem(item: TabType) {
        // The item is already selected
        if (selectedIndex == item.position) {
            clickListener?.onTabSelected(item)
            return
        }
        selectedIndex = item.position
        setSelectedState(item)

        clickListener?.onTabReselected(item)
    }

    private fun setUpClickListeners() {
        feedItem.setOnClickListener { selectItem(TabType.FEED) }
        searchItem.setOnClickListener { selectItem(TabType.SEARCH) }
        discoverItem.setOnClickListener { selectItem(TabType.DISCOVER) }
        bookmarksItem.setOnClickListener { selectItem(TabType.BOOKMARKS) }
        notificationsItem.setOnClickListener { selectItem(TabType.NOTIFICATIONS) }
    }

    private fun clearClickListeners() {
        listOf(feedItem, searchItem, discoverItem, bookmarksItem, notificationsItem)
                .forEach {
                    it.setOnClickListener(null)
                }
    }

    /**
     * TabType values other than these five return without changing any dot.
     */
    fun setItemDotVisible(item: TabType, visible: Boolean) {
        when (item) {
            TabType.FEED -> feedItem
            TabType.SEARCH -> searchItem
            TabType.DISCOVER -> discoverItem
            TabType.BOOKMARKS -> bookmarksItem
            TabType.NOTIFICATIONS -> notificationsItem
            else -> return
        }.apply {
            setDotVisible(visible)
        }
    }

    /**
     * Only selectedIndex is added on top of the superclass state.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val bundle = SavedState(super.onSaveInstanceState())
        bundle.selectedIndex = selectedIndex
        return bundle
    }

    /**
     * State of any other type is passed to super unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            selectedIndex = state.selectedIndex
            return
        }
        super.onRestoreInstanceState(state)
    }

    fun setCurrentItem(selectedItem: TabType) {
        selectItem(selectedItem)
    }

    /**
     * Exactly one item is marked selected for any of the five types; any other TabType leaves all
     * five unselected.
     */
    fun setSelectedState(selectedItem: TabType) {
        feedItem.isSelected = selectedItem == TabType.FEED
        searchItem.isSelected = selectedItem == TabType.SEARCH
        discoverItem.isSelected = selectedItem == TabType.DISCOVER
        bookmarksItem.isSelected = selectedItem == TabType.BOOKMARKS
        notificationsItem.isSelected = selectedItem == TabType.NOTIFICATIONS
    }

    class SavedState : View.BaseSavedState {
        var selectedIndex: Int = 0

        /**
         * Reads in the same order that writeToParcel writes, after the superclass fields.
         */
        constructor(source: Parcel) : super(source) {
            selectedIndex = source.readInt()
        }

        constructor(superState: Parcelable?) : super(superState)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(selectedIndex)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }
                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

}
