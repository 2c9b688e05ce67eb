/*
 * Search screen that turns the user's input into RxJava streams and passes them to an injected
 * GlobalSearchPresenter. The presenter calls back through the GlobalSearchView methods to fill the
 * list, set or clear the query, and open the results screen. Injection runs in onViewCreated
 * before the presenter is attached, so it must come before any injected field is used. Typed text
 * is debounced and sent as a query change, while the keyboard's search action starts a full
 * search. Every subscription goes into one CompositeDisposable, which is cleared in onDestroyView
 * together with detaching the presenter.
 */
package com.midelin.app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midelin.app.FandomApplication
import com.midelin.app.R
import com.midelin.app.extensions.bindView
import com.midelin.app.search.di.GlobalSearchFragmentScope
import com.midelin.app.searchresults.GlobalSearchResultsActivity
import com.midelin.app.searchresults.GlobalSearchResultsType
import com.midelin.app.shared.ui.KeyboardUtils
import com.midelin.core.scheduler.SchedulerProvider
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import com.cydanix.commons.extensions.EMPTY
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.focus
import com.cydanix.commons.extensions.setVisible
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.commons.utils.DurationProvider
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class GlobalSearchFragment : Fragment(), GlobalSearchView {

    /**
     * These views are found by id through the bindView delegate, so they are only usable after
     * onCreateView has inflated the layout.
     */
    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val searchInput: EditText by bindView(R.id.search_field)
    private val searchClean: ImageView by bindView(R.id.search_clean)
    private val searchResults: RecyclerView by bindView(R.id.search_results)

    @Inject
    @GlobalSearchFragmentScope
    lateinit var presenter: GlobalSearchPresenter

    @Inject
    lateinit var adapter: Adapter

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var durationProvider: DurationProvider

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    companion object {
        fun newInstance() = GlobalSearchFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_global_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.title = String.EMPTY
        // Injection must come before attachView and before the adapter and providers are read
        // below, or the lateinit fields throw.
        onCreateComponent()
        presenter.attachView(this)
        searchResults.layoutManager = LinearLayoutManager(context)
        searchResults.adapter = adapter
        searchResults.addItemDecoration(GlobalSearchDecoration(requireContext()))

        // throttleFirst keeps only the first tap in each window, so a quick double tap clears
        // once; the button then hides itself.
        searchClean.clicks().throttleFirst(durationProvider.getDuration(500), TimeUnit.MILLISECONDS)
                .observeOn(schedulerProvider.main())
                .subscribe {
                    presenter.clearSearch()
                    searchClean.visibility = View.GONE
                }
                .addTo(compositeDisposable)

        // skipInitialValue drops the text emitted at subscription, so restoring the view does not
        // fire a query; debounce waits for a pause in typing.
        searchInput.textChanges()
                .skipInitialValue()
                .debounce(durationProvider.getDuration(500), TimeUnit.MILLISECONDS)
                .observeOn(schedulerProvider.main())
                .subscribe {
                    presenter.handleQueryChange(it.toString())
                    // The clear button shows only while the field has text: typing "a" shows it,
                    // and deleting it hides it again.
                    searchClean.setVisible(it.isNotEmpty())
                }
                .addTo(compositeDisposable)

        // The throttle runs before the filter, so any editor action opens a throttle window, and
        // only IME_ACTION_SEARCH reaches the subscriber.
        searchInput.editorActions()
                .throttleFirst(durationProvider.getDuration(500), TimeUnit.MILLISECONDS)
                .filter { it == EditorInfo.IME_ACTION_SEARCH }
                .observeOn(schedulerProvider.main())
                .subscribe {
                    hideKeyboard()
                    // The text is read straight from the field rather than from the debounced
                    // stream, so a search sent mid-debounce uses the full text.
                    presenter.search(searchInput.text.toString())
                }
                .addTo(compositeDisposable)

        // distinctUntilChanged followed by filter fires only when the value changes to true, such
        // as false then true, and not on repeated true values.
        FandomApplication.app(requireContext()).connectivity.distinctUntilChanged()
                .observeOn(schedulerProvider.main())
                .filter { it }
                .subscribe { presenter.onConnectionRestored() }
                .addTo(compositeDisposable)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Focus and the keyboard are requested before the superclass call, each time the fragment
        // becomes visible.
        if (isVisibleToUser) focusSearch()
        super.setUserVisibleHint(isVisibleToUser)
    }

    private fun focusSearch() {
        searchInput.focus()
        KeyboardUtils.showKeyboard(searchInput)
    }

    override fun clearSearch() {
        // Setting empty text also emits through textChanges, so after the debounce the presenter
        // gets an empty query change.
        searchInput.setText(String.EMPTY)
    }

    override fun setSearchQuery(query: String) {
        searchInput.setText(query)
        // The cursor moves to the end of the inserted query, so further typing appends to it.
        searchInput.setSelection(query.length)
    }

    override fun getSearchQuery() = searchInput.text.toString()

    override fun displayList(items: List<AdapterItem>) {
        adapter.call(items)
    }

    override fun openResults(query: String, type: GlobalSearchResultsType, language: String?) {
        startActivity(GlobalSearchResultsActivity.getIntent(requireContext(), query, type, language))
    }

    override fun hideKeyboard() {
        KeyboardUtils.closeKeyboard(searchInput)
    }

    override fun onDestroyView() {
        presenter.detachView()
        // clear, unlike dispose, keeps the container usable, so the same fragment can subscribe
        // again when its view is recreated.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    /**
     * Builds the fragment subcomponent from the app component and a module made with this context,
     * then fills the injected fields above.
     */
    private fun onCreateComponent() {
        val app = FandomApplication.app(requireContext())
        val appComponent = app.appComponent()
        val fragmentModule = app.createGlobalSearchFragmentModule(requireContext())
        appComponent.globalSearchFragmentComponent(fragmentModule).inject(this)
    }
}
