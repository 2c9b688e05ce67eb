/*
 * Shows a list of recently changed articles as a nested two-column grid inside one row of the
 * outer list. Each view holder builds its own CategoryListAdapter around a single
 * CuratedArticleDelegate that shares this delegate's image loader, click callback and theme, so
 * taps in the grid reach the same callback. The grid is set up once in init; bind and unbind only
 * swap the inner adapter's items.
 */
package app.discussions.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.BaseViewHolder
import app.list.CategoryListAdapter
import app.list.DelegateAdapter
import app.list.disposeVisible
import app.ui.adapter.GridSpacingDecoration
import discussion.theme.ThemeApplier
import com.midelin.app.R
import feed.RecentlyChangedArticlesItem
import com.cydanix.discussions.post.ImageLoader

class CuratedArticleListDelegate(
        private val imageLoader: ImageLoader,
        private val articleClickCallback: (title: String) -> Unit,
        private val discussionThemeDecorator: ThemeApplier) : DelegateAdapter<RecentlyChangedArticlesItem>() {

    override fun createViewHolder(view: View): BaseViewHolder<RecentlyChangedArticlesItem> = CuratedArticleListViewHolder(view)

    override fun getLayoutId(): Int = R.layout.curated_articles_item

    override fun isForViewType(item: Any?) = item is RecentlyChangedArticlesItem

    private inner class CuratedArticleListViewHolder(view: View) : BaseViewHolder<RecentlyChangedArticlesItem>(view) {

        private val recyclerView: RecyclerView = view.findViewById(R.id.articles_list)

        private val articleAdapter = CategoryListAdapter(listOf(CuratedArticleDelegate(imageLoader, articleClickCallback, discussionThemeDecorator)))

        init {
            // The span count here and the one given to GridSpacingDecoration below are both 2 and
            // should be changed together.
            recyclerView.layoutManager = GridLayoutManager(view.context, 2)
            recyclerView.adapter = articleAdapter
            recyclerView.isFocusable = false
            recyclerView.isFocusableInTouchMode = false
            // Focus and nested scrolling are turned off so the inner grid neither takes focus nor
            // scrolls on its own inside the outer list.
            recyclerView.isNestedScrollingEnabled = false

            recyclerView.addItemDecoration(GridSpacingDecoration(2,
                    view.context.resources.getDimensionPixelSize(R.dimen.article_grid_spacing)))
        }

        override fun unbind() {
            disposeVisible(recyclerView)
            articleAdapter.setItems(emptyList())
        }

        override fun bind(item: RecentlyChangedArticlesItem) {
            articleAdapter.setItems(item.items)
        }
    }

}
