/*
 * Shows search results for one query inside one wiki, as an Android screen driven by an injected
 * presenter. onCreate first copies the query and wiki configuration from the launching Intent into
 * the shared SearchParams object. It then wires three Rx streams into one CompositeDisposable:
 * search field taps close the screen, presenter item lists replace the adapter contents, and
 * scroll positions near the end request the next page. The presenter calls back through the
 * SearchResultsView methods to show the query and to open a category or article, and each open
 * sends a tracking event first. Every exit path goes through finishWithResult.
 */
package com.midelin.app.wiki.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.SearchTrackingData
import app.article.WikiArticleData
import appsupport.BaseActivity
import com.midelin.app.extensions.bindView
import app.feed4.CategoryPayload
import com.midelin.app.R
import com.midelin.app.wiki.WikiConfiguration
import com.midelin.app.wiki.article.ArticleActivity
import com.midelin.app.wiki.category.WikiCategoryActivity
import app.ui.extensions.getStringExtraOrFinish
import app.list.CategoryListAdapter
import app.list.attachToActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import recyclerscroll.scrollPositions
import app.di2.SearchParams
import app.search.items2.SearchResult
import app.search.items2.WikiSearchResultItem
import app.search2.SearchResultsView
import app.search2.SearchResultsPresenter
import app.search5.SearchPerformedData
import app.tracking.presentation.SearchTrackingViewModel
import com.jakewharton.rxbinding3.view.clicks

class SearchResultActivity : BaseActivity(), SearchResultsView {

    private val presenter by inject<SearchResultsPresenter>()
    private val searchModel by inject<SearchParams>()
    private val adapter by inject<CategoryListAdapter>()
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val searchField: TextView by bindView(R.id.search_field)
    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val list: RecyclerView by bindView(R.id.result_list)
    private val viewModel by viewModel<SearchTrackingViewModel> { parametersOf("fandom_view") }

    companion object IntentBuilder {

        private const val EXTRA_WIKI_CONFIGURATION = "wiki_configuration"
        private const val KEY_QUERY = "query"

        /**
         * Both extras are required: readIntentExtras casts the configuration extra to
         * WikiConfiguration and reads the query through getStringExtraOrFinish.
         */
        fun createIntent(context: Context, configuration: WikiConfiguration, query: String): Intent {
            return Intent(context, SearchResultActivity::class.java)
                .putExtra(EXTRA_WIKI_CONFIGURATION, configuration)
                .putExtra(KEY_QUERY, query)
        }
    }

    /**
     * Back press ends the screen with RESULT_OK, the same way a search field tap or the toolbar
     * navigation icon does.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_result)
        // This must run before loadInitData at the end of onCreate, because it fills searchModel
        // with the query and configuration.
        readIntentExtras()

        setupToolbar()
        setupList()
        disposables.addAll(
            searchField.clicks()
                .subscribe {
                    finishWithResult()
                },
            presenter.itemsObservable
                .subscribe(adapter::setItems),
            list.scrollPositions()
                .distinctUntilChanged()
                // Load more once the list is scrolled close to its end.
                .filter {
                    // For example, with 40 items the filter passes positions 36 to 39, since 36 >
                    // 35. A list with one item never loads more. distinctUntilChanged drops
                    // consecutive equal scroll emissions, so a repeated position does not request
                    // another page.
                    it.itemCount > 1 && it.position > it.itemCount - 5
                }
                .subscribe {
                    presenter.loadNextPage()
                }
        )
        // The view is attached before the first load so the presenter's callbacks from that load
        // can reach this activity.
        presenter.setView(this)
        presenter.loadInitData()
    }

    override fun onDestroy() {
        // Detaching the view before the presenter is destroyed keeps it from calling back into a
        // finishing activity. clear() then disposes the three subscriptions made in onCreate.
        presenter.setView(null)
        presenter.onDestroy()
        disposables.clear()
        super.onDestroy()
    }

    override fun showQuery(query: String) {
        searchField.text = query
    }

    override fun openCategory(configuration: WikiConfiguration, item: SearchResult) {
        // A SearchResult of any other type is ignored: nothing opens and no event is sent.
        if (item is WikiSearchResultItem) {
            val payload = CategoryPayload(
                item.title,
                configuration = configuration,
                isCuratedTag = false
            )
            viewModel.sendSearchResultClickEvent("category", item.id)
            startActivity(WikiCategoryActivity.createIntent(this, payload))
        }
    }

    override fun openArticle(configuration: WikiConfiguration, item: SearchResult, searchTrackingData: SearchTrackingData?) {
        if (item is WikiSearchResultItem) {
            val data = WikiArticleData(
                configuration.domain,
                configuration.id,
                item.title,
                null,
                searchTrackingData
            )
            val intent = ArticleActivity.createIntent(this, data)
            viewModel.sendSearchResultClickEvent("article", item.id)
            startActivity(intent)
        }
    }

    private fun readIntentExtras() {
        // The cast throws if the extra is missing or is not a WikiConfiguration, so this screen
        // expects intents built by createIntent.
        val wikiConfiguration = intent.getParcelableExtra<Parcelable>(EXTRA_WIKI_CONFIGURATION) as WikiConfiguration
        val query = getStringExtraOrFinish(intent, KEY_QUERY)
        searchModel.query = query
        searchModel.configuration = wikiConfiguration
        viewModel.onSearchPerformed(SearchPerformedData(query, wikiConfiguration.id))
    }

    private fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
        // Passing 0 for both animations closes the screen without a transition.
        overridePendingTransition(0, 0)
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back_button)
        toolbar.setNavigationOnClickListener {
            finishWithResult()
        }
    }

    private fun setupList() {
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        attachToActivity(list)
    }
}
