/*
 * Shows a two-column grid of one category's items, taken from a payload in the launching intent,
 * and leaves list data and navigation decisions to an injected presenter. onCreate stores the
 * payload in a shared holder, sets up the toolbar and grid, pipes the presenter's item stream into
 * the adapter and the list's scroll positions back to the presenter, and only then attaches the
 * view and calls reload. The presenter answers through the view methods, each of which starts a
 * new activity. onDestroy detaches the view and clears both subscriptions.
 */
package com.midelin.app.wiki.category

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.ArticleData
import app.core2.ScopedActivity
import app.feed4.CategoryPayload
import app.items2.LoadingDelegate
import app.items2.RetryDelegate
import app.category.CategoryListPresenter
import app.category.CategoryListView
import com.midelin.app.R
import com.midelin.app.wiki.WikiConfiguration
import com.midelin.app.wiki.article.ArticleActivity
import com.midelin.app.wiki.search.SearchActivity
import app.ui.adapter.IgnoredTagSpacingDecoration
import io.reactivex.disposables.CompositeDisposable
import app.di8.declareInterestTheme
import app.di8.injectFragmentScope
import app.feed.social.EmptyStateDelegate
import app.feed.social.ErrorItemDelegate
import app.feed.social.LoadCardDelegate
import app.list.CategoryListAdapter
import app.list.attachToActivity
import org.koin.android.ext.android.inject
import recyclerscroll.scrollPositions
import app.category.inject.CategoryPayloadHolder
import com.midelin.app.extensions.bindView

class WikiCategoryActivity : ScopedActivity(), CategoryListView {
    private val presenter: CategoryListPresenter by inject()
    private val payloadHolder: CategoryPayloadHolder by inject()
    private val adapter: CategoryListAdapter by inject()
    /**
     * Holds the two subscriptions made in onCreate so onDestroy can drop them together.
     */
    private val disposables = CompositeDisposable()

    private val recyclerView: RecyclerView by bindView(R.id.wiki_list)
    private val toolbarTitle: TextView by bindView(R.id.toolbar_title)
    private val toolbar: Toolbar by bindView(R.id.toolbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The injected fields are lazy, so none of them is resolved until after this call.
        injectFragmentScope(this)
        declareInterestTheme()
        // A missing or wrong-typed extra fails here with an exception. The payload goes into
        // payloadHolder before any load, so the store has it by the time reload runs.
        val payload = intent.getParcelableExtra<Parcelable>(ARG_CATEGORY_PAYLOAD) as CategoryPayload
        payloadHolder.payload = payload
        // The bound views below are first read after the layout is set.
        setContentView(R.layout.activity_wiki_category)

        toolbarTitle.text = payload.displayName
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back_button)
        toolbar.setNavigationOnClickListener(this::onNavigationClick)

        // View types that take up both grid columns
        val spannedItems = listOf(
            ErrorItemDelegate.defaultViewType(),
            LoadCardDelegate.viewType(),
            LoadingDelegate.viewType,
            RetryDelegate.viewType,
            EmptyStateDelegate.staticViewType
        )

        // Full-width view types get span 2 and the rest span 1, so ordinary items sit two per row.
        // With five items, item 4 sits alone in row three, and a following loading row does not
        // fit the one free column, so it wraps to its own row.
        val layoutManager = GridLayoutManager(this, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // The adapter is queried at layout time, so spans follow whatever items it holds
                // then.
                override fun getSpanSize(position: Int): Int = if (
                    adapter.getItemViewType(position) in spannedItems
                ) 2 else 1
            }
        }

        val sparseTags = listOf(
            getString(R.string.error_card_tag),
            getString(R.string.load_card_tag),
            getString(R.string.load_item_tag)
        )
        // spanCount repeats the grid's column count, so change both together.
        recyclerView.addItemDecoration(IgnoredTagSpacingDecoration(
            spanCount = 2,
            spacing = resources.getDimensionPixelSize(R.dimen.wiki_list_spacing),
            ignoreTags = sparseTags
        ))
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        attachToActivity(recyclerView)

        // Both streams are subscribed before reload runs, so the adapter is already listening when
        // the first load starts.
        disposables.addAll(
            presenter.getCategoryItems().subscribe(adapter::setItems),
            recyclerView.scrollPositions().subscribe(presenter.positionInfo::onNext)
        )
        presenter.attachView(this)
        presenter.reload()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // The view is detached before the subscriptions are cleared and before the activity is
        // torn down.
        presenter.detachView()
        disposables.clear()
        super.onDestroy()
    }

    override fun openArticle(article: ArticleData) {
        val intent = ArticleActivity.createIntent(this@WikiCategoryActivity, article)
        startActivity(intent)
    }

    override fun showWiki(configuration: WikiConfiguration) {
        startActivity(SearchActivity.createIntent(this, configuration))
    }

    /**
     * Starts a fresh instance of this same activity for the new payload, stacked on top of this
     * one.
     */
    override fun showPosition(payload: CategoryPayload) {
        startActivity(createIntent(this, payload))
    }

    /**
     * The search button does not open search itself: it pushes a signal to the presenter and
     * consumes the event.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.menu_search_button -> {
            presenter.refreshSignal.onNext(Unit)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun onNavigationClick(view: View) {
        // Closes the activity and goes back to whatever launched it.
        finish()
    }

    companion object {
        /**
         * The same key is used to write the extra in createIntent and to read it in onCreate.
         */
        private const val ARG_CATEGORY_PAYLOAD = "WikiCategoryActivity:category_payload"

        fun createIntent(context: Context, payload: CategoryPayload): Intent {
            val intent = Intent(context, WikiCategoryActivity::class.java)
            intent.putExtra(ARG_CATEGORY_PAYLOAD, payload)
            return intent
        }
    }
}
