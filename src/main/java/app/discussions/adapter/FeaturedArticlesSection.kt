/*
 * Renders a featured set as a labeled, horizontally paged carousel of CuratedItemSection cards
 * nested inside the outer list. Each holder builds its own inner CategoryListAdapter once and
 * wires in the image helpers, theme and click callbacks. After that, bind only swaps the inner
 * items. Recycle runs disposeVisible on the inner list and then empties it.
 */
package app.discussions.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.list.BaseViewHolder
import app.list.CategoryListAdapter
import app.list.disposeVisible
import app.ui.common.DotIndicatorDecoration
import com.cydanix.discussions.image.ImageOptimizer
import discussion.theme.ThemeApplier
import featured.FeaturedSet
import com.cydanix.discussions.post.ImageLoader
import com.midelin.app.R.id as IdRes
import com.midelin.app.R.layout as LayoutIds
import ui.decorations.EdgeSpacingDecoration
import com.jakewharton.rxbinding3.recyclerview.scrollEvents

@SuppressLint("all")
class FeaturedArticlesSection(private val imageLoader: ImageLoader,
                              private val imageOptimizer: ImageOptimizer,
                              private val themeDecorator: ThemeApplier,
                              private val articleClickCallback: (Map<String, Any?>, String) -> Unit,
                              private val articleAttributionClickCallback: (String) -> Unit) : app.list.DelegateAdapter<FeaturedSet>() {

    override fun createViewHolder(view: View): BaseViewHolder<FeaturedSet> = FeaturedArticlesViewHolder(view)

    override fun getLayoutId(): Int = LayoutIds.item_featured_articles

    override fun isForViewType(item: Any?): Boolean = item is FeaturedSet

    private inner class FeaturedArticlesViewHolder(view: View) : BaseViewHolder<FeaturedSet>(view) {

        private val featuredLabel = view.findViewById<TextView>(IdRes.featured_label)
        private val featuredList = view.findViewById<RecyclerView>(IdRes.featured_articles)

        private val featuredAdapter: CategoryListAdapter

        init {
            // One scroll-event observable per carousel, handed to every card so each can work out
            // its parallax offset as the carousel scrolls.
            val scrollEvents = featuredList.scrollEvents()

            featuredAdapter = CategoryListAdapter(listOf(CuratedItemSection(imageLoader, imageOptimizer, themeDecorator, scrollEvents, articleClickCallback, articleAttributionClickCallback)))

            // Horizontal, non-reversed layout. The PagerSnapHelper attached below makes the scroll
            // settle on a single card after each fling or drag.
            featuredList.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            featuredList.adapter = featuredAdapter
            featuredList.setHasFixedSize(true)
            // The dot indicator is tinted with the theme's main text color.
            featuredList.addItemDecoration(DotIndicatorDecoration(itemView.context, themeDecorator.getMainTextColor()))
            featuredList.addItemDecoration(EdgeSpacingDecoration(itemView.context))

            PagerSnapHelper().attachToRecyclerView(featuredList)

            themeDecorator.styleSecondaryText(featuredLabel)
        }

        override fun recycle() {
            // disposeVisible runs while the cards are still attached. The list is then emptied so
            // the next bind starts with no items.
            disposeVisible(featuredList)
            featuredAdapter.setItems(emptyList())
        }

        override fun bind(item: FeaturedSet) {
            featuredAdapter.setItems(item.items)
        }
    }
}
