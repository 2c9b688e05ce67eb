/*
 * Shows global search results for one query and result type in a RecyclerView, under a toolbar
 * titled with the type and the query. The arguments packed by newInstance are read in
 * onViewCreated and copied into the injected SearchParams. The toolbar and the list are then set
 * up, and only after that is the presenter attached. The presenter sends results back through
 * displayItems, and it is detached in onDestroyView before the view goes away. The layout depends
 * on the type: fandoms get a three-column grid with spacing, while articles and news get a plain
 * vertical list.
 */
package globalsearch

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core2.ScopedFragment
import app.di8.declareInterestTheme
import app.di8.injectActivityScope
import app.interests.presentation.GridSpacingDecoration
import app.list.CategoryListAdapter
import app.list.ListItem
import app.list.attachToFragment
import app.search.di2.SearchParams
import app.ui.extensions.dpToPx
import app.ui.extensions.nonNullAdapter
import app.ui.extensions.getStringOrThrow
import app.ui.extensions.withArguments
import com.midelin.app.R
import org.koin.android.ext.android.inject
import recyclerscroll.RecyclerPositionInfo
import recyclerscroll.scrollPositions
import io.reactivex.Observable

internal class GlobalSearchFragment : ScopedFragment(R.layout.fragment_global_search_results), GlobalSearchView {

    companion object {
        /**
         * The type is stored by its enum name and read back with valueOf, so the key strings here
         * must match the ones read in onViewCreated; language may be null.
         */
        fun newInstance(query: String, type: SearchResultType, language: String?) = GlobalSearchFragment().withArguments(
                "query" to query,
                "type" to type.name,
                "language" to language
        )
    }

    private val resultsAdapter: CategoryListAdapter by inject()
    private val searchViewModel: SearchParams by inject()
    private val presenter: GlobalSearchPresenter by inject()

    private lateinit var toolbar: Toolbar
    private lateinit var resultList: RecyclerView

    /**
     * resultList is lateinit, so this must only be called after onViewCreated has assigned it, or
     * it throws UninitializedPropertyAccessException.
     */
    override fun scrollPositionInfo(): Observable<RecyclerPositionInfo> = resultList.scrollPositions()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        injectActivityScope()
        declareInterestTheme()

        // Query and type are required and fail fast through getStringOrThrow, while language is
        // optional and may stay null.
        val query = arguments.getStringOrThrow("query")
        val type = SearchResultType.valueOf(arguments.getStringOrThrow("type"))
        val language = arguments?.getString("language")

        // SearchParams is filled here, before the presenter is attached at the end of this method.
        applySearchParams(query, type, language)
        toolbar = view.findViewById(R.id.toolbar)
        resultList = view.findViewById(R.id.search_results_all)

        setupToolbar(query, type)
        setupResultList(type)
        attachToFragment(resultList)
        // Attaching last means the adapter, the layout manager and resultList already exist when
        // the presenter can call displayItems or scrollPositionInfo.
        presenter.attachView(this)
    }

    override fun displayItems(items: List<ListItem>) {
        resultsAdapter.setItems(items)
    }

    override fun onDestroyView() {
        // The presenter is detached before super tears the view down, so it stops pushing items
        // into a view that is being destroyed.
        presenter.detachView()
        super.onDestroyView()
    }

    private fun applySearchParams(query: String, type: SearchResultType, language: String?) {
        searchViewModel.type = type
        searchViewModel.query = query
        // The language argument is stored in the suggestion field.
        searchViewModel.suggestion = language
    }

    private fun setupToolbar(title: String, type: SearchResultType) {
        toolbar.setNavigationIcon(R.drawable.ic_back_button)
        toolbar.setNavigationOnClickListener(::finishOnNavigate)
        toolbar.title = buildTitle(title, type)
    }

    private fun setupResultList(type: SearchResultType) {
        resultList.adapter = resultsAdapter

        val layoutManager = when (type) {
            // The span count 3 must agree with the 3 returned by getSpanSize and with spanCount in
            // the decoration. A view type 2000 item returns 3 and fills the row, while other items
            // return 1, so three of them share a row.
            SearchResultType.FANDOMS -> GridLayoutManager(context, 3).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Items of view type 2000 take the whole row
                    override fun getSpanSize(position: Int): Int = if (resultList.nonNullAdapter.getItemViewType(position) == 2000) 3 else 1
                }
            }
            SearchResultType.ARTICLES, SearchResultType.NEWS -> LinearLayoutManager(context)
        }
        resultList.layoutManager = layoutManager

        val decoration = when(type) {
            SearchResultType.FANDOMS -> {
                // extraTopSpacing is twice the spacing dimension, which leaves a larger gap above
                // the grid.
                GridSpacingDecoration(
                    spanCount = 3,
                    spacing = resources.getDimensionPixelSize(R.dimen.interest_selection_spacing),
                    extraTopSpacing = resources.getDimensionPixelSize(R.dimen.interest_selection_spacing) * 2
                )
            }
            SearchResultType.ARTICLES -> null
            SearchResultType.NEWS -> null
        }

        if (decoration != null) {
            resultList.addItemDecoration(decoration)
        }

        if (type == SearchResultType.FANDOMS) {
            // The fandom grid alone gets 6dp side padding in addition to the decoration's
            // spacing.
            val padding = 6.dpToPx()
            resultList.setPadding(padding, 0, padding, 0)
        }
    }


    /**
     * For example, FANDOMS with the query "cats" gives the fandoms string followed by ": cats".
     */
    private fun buildTitle(title: String, type: SearchResultType) =
        getString(
            when (type) {
                SearchResultType.FANDOMS -> R.string.global_search_fandoms
                SearchResultType.ARTICLES -> R.string.global_search_articles
                SearchResultType.NEWS -> R.string.global_search_news
            }
        ) + ": $title"

    private fun finishOnNavigate(view: View) {
        // Finishing the host activity closes the search screen; if the fragment has no activity,
        // nothing happens.
        activity?.finish()
    }
}
