/*
 * Shows one category of global search results, fandoms, articles or news, for a query passed in
 * its arguments. onViewCreated reads the arguments and builds the component that injects the
 * adapter and presenter. It then sets up the toolbar and list before attaching itself to the
 * presenter. The presenter feeds items through displayItems and can read scroll positions through
 * positionObservable. The view is detached from the presenter in onDestroyView.
 */
package com.midelin.app.searchresults

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.midelin.app.FandomApplication
import com.midelin.app.R
import com.midelin.app.management.InterestSelectionSpacingDecoration
import com.midelin.app.searchresults.di.GlobalSearchResultsFragmentComponent
import com.midelin.app.searchresults.di.GlobalSearchResultsFragmentScope
import com.cydanix.commons.extensions.getRequiredSerializable
import com.cydanix.commons.extensions.getRequiredString
import com.cydanix.commons.extensions.dpToPx
import com.cydanix.commons.extensions.requireAdapter
import com.cydanix.commons.extensions.withArgs
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.commons.rx.RecyclerPositionInfo
import com.cydanix.commons.rx.positionInfo

import io.reactivex.Observable

import javax.inject.Inject

class GlobalSearchResultsFragment : Fragment(), GlobalSearchResultsView {
    @Inject
    @GlobalSearchResultsFragmentScope
    lateinit var adapter: Adapter

    @Inject
    @GlobalSearchResultsFragmentScope
    lateinit var presenter: GlobalSearchResultsPresenter

    private lateinit var toolbar: Toolbar
    private lateinit var resultList: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_global_search_results, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Query and type are required arguments set by newInstance; language may be absent and is
        // then passed on as null.
        val query = arguments.getRequiredString(KEY_QUERY)
        val type = arguments.getRequiredSerializable(KEY_TYPE) as GlobalSearchResultsType
        val language = arguments?.getString(KEY_LANGUAGE)

        // Must run before anything touches adapter or presenter, since both lateinit fields are
        // filled only by this injection.
        onCreateComponent(query, type, language)

        toolbar = view.findViewById(R.id.toolbar)
        resultList = view.findViewById(R.id.search_results_all)

        initToolbar(query, type)
        initRecyclerView(type)

        // Attached last so that the presenter only sees a view whose list and adapter are ready.
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        // Detached before the view is torn down, so the presenter stops holding this view before
        // its widgets go away.
        presenter.detachView()
        super.onDestroyView()
    }

    private fun initToolbar(query: String, type: GlobalSearchResultsType) {
        toolbar.setNavigationIcon(R.drawable.ic_back_button)
        toolbar.setNavigationOnClickListener { activity?.finish() }
        toolbar.title = getToolbarTitle(query, type)
    }

    @Suppress("WhenWithOnlyElse")
    private fun getToolbarTitle(query: String, type: GlobalSearchResultsType): String {
        val title = when (type) {
            GlobalSearchResultsType.FANDOMS -> getString(R.string.global_search_fandoms)
            GlobalSearchResultsType.ARTICLES -> getString(R.string.global_search_articles)
            GlobalSearchResultsType.NEWS -> getString(R.string.global_search_news)
        }
        // For example, query "cats" with type NEWS gives the news string, a colon, a space and
        // then "cats".
        return "$title: $query"
    }

    private fun initRecyclerView(type: GlobalSearchResultsType) {
        resultList.adapter = adapter
        // Fandoms use a three-column grid; articles and news use a single vertical list.
        resultList.layoutManager = when (type) {
            GlobalSearchResultsType.FANDOMS -> GridLayoutManager(context, FANDOMS_SPAN_COUNT).also {
                it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Items of view type 2000 span the whole row
                        val isFandom = resultList.requireAdapter()
                            .getItemViewType(position) == 2000
                        // With 3 spans, a full-row item takes all 3 while any other item takes 1,
                        // so up to three such items share a row.
                        return if (isFandom) {
                            FANDOMS_SPAN_COUNT
                        } else {
                            1
                        }
                    }
                }
            }
            GlobalSearchResultsType.ARTICLES, GlobalSearchResultsType.NEWS -> LinearLayoutManager(
                context
            )
        }

        @Suppress("WhenWithOnlyElse")
        when (type) {
            GlobalSearchResultsType.FANDOMS -> {
                val offset = resources.getDimensionPixelSize(R.dimen.interest_selection_spacing)
                // Only the fandom grid gets spacing, built from the dimension resource as the
                // first offset and twice that as the second; other types yield null and add no
                // decoration.
                InterestSelectionSpacingDecoration(FANDOMS_SPAN_COUNT, offset, offset * 2)
            }
            else -> null
        }?.let(resultList::addItemDecoration)

        if (type == GlobalSearchResultsType.FANDOMS) {
            // Horizontal padding of 6dp is added for the grid only; vertical padding is zero.
            val padding = 6.dpToPx()
            resultList.setPadding(padding, 0, padding, 0)
        }
    }

    override fun displayItems(items: List<AdapterItem>) {
        // Passes the presenter's list unchanged to the adapter.
        adapter.call(items)
    }

    /**
     * Exposes the result list's position info as a stream for the presenter.
     */
    override fun positionObservable(): Observable<RecyclerPositionInfo> =
        resultList.positionInfo()

    @Suppress("WhenWithOnlyElse")
    private fun onCreateComponent(query: String, type: GlobalSearchResultsType, language: String?) {
        // The fragment-scoped component is built from the application component with the activity
        // and all three arguments, then injects this fragment.
        val appComponent = FandomApplication.app(requireContext()).appComponent()
        val activity = requireActivity()

        appComponent
            .globalSearchResultsFragmentComponent(
                GlobalSearchResultsFragmentComponent.GlobalSearchResultsFragmentModule(
                    activity,
                    query,
                    type,
                    language
                )
            )
            .inject(this)
    }

    companion object {
        private const val KEY_QUERY = "query"
        private const val KEY_TYPE = "type"
        private const val KEY_LANGUAGE = "language"
        private const val FANDOMS_SPAN_COUNT = 3

        /**
         * Packs the three values into the fragment's arguments under the same keys that
         * onViewCreated reads back.
         */
        fun newInstance(query: String, type: GlobalSearchResultsType, language: String?): GlobalSearchResultsFragment =
            GlobalSearchResultsFragment().withArgs(
                    KEY_QUERY to query,
                    KEY_TYPE to type,
                    KEY_LANGUAGE to language
            )
    }
}
