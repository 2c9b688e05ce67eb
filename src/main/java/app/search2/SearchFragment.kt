/*
 * Hosts the wiki search screen and connects it to a SearchPresenter through RxJava streams. Text
 * typed into the activity's search field goes to the presenter as trimmed queries, and the
 * suggestion lists it sends back replace the RecyclerView's items. A search made from the keyboard
 * or the menu goes through the presenter and comes back as an intent that opens the results screen
 * for a result. Clicks on list rows come back as tracking events that open an article. The
 * WikiConfiguration travels in the fragment arguments and is copied into the shared SearchParams
 * in onCreate, before onViewCreated reads its id.
 */
package app.search2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core2.ScopedFragment
import app.di2.SearchParams
import app.items.TrackingEvent
import app.list.CategoryListAdapter
import app.list.attachToFragment
import app.search.items.HistoryItemDelegate
import com.midelin.app.wiki.search.adapter.SearchItemDecoration
import app.search.items.SuggestionItemDelegate
import app.search.items.TopPageItemDelegate
import app.search.items.TopWikiHeaderDelegate
import app.article.WikiArticleData
import app.tracking.presentation.SearchTrackingViewModel

import com.midelin.app.R
import com.midelin.app.wiki.WikiConfiguration
import com.midelin.app.wiki.article.ArticleActivity
import com.midelin.app.wiki.search.SearchResultActivity
import com.midelin.app.wiki.search.tracking.HistoryClickInfo
import com.midelin.app.wiki.search.tracking.SearchResultIntentData

import com.jakewharton.rxbinding3.widget.editorActionEvents
import com.jakewharton.rxbinding3.widget.textChanges

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

import java.util.concurrent.TimeUnit

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SearchFragment : ScopedFragment(R.layout.fragment_search) {
    companion object {
        private const val CONFIGURATION_KEY: String = "configuration"
        private const val SEARCH_REQUEST_CODE: Int = 111

        /**
         * The configuration is stored under CONFIGURATION_KEY because both onCreate and
         * onViewCreated read it back from the arguments with that key.
         */
        fun newInstance(configuration: WikiConfiguration): Fragment {
            val args = Bundle()
            args.putParcelable(CONFIGURATION_KEY, configuration)
            return SearchFragment().apply { arguments = args }
        }
    }

    private val searchPresenter: SearchPresenter by inject()

    private lateinit var searchField: EditText

    private val configViewModel: SearchParams by inject()

    private val viewModel: SearchTrackingViewModel by viewModel { parametersOf("fandom_view") }

    /**
     * Holds the view-lifetime subscriptions from onViewCreated and the keyboard timer, and is
     * cleared in onDestroyView.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Kept apart from disposables so that rebuilding the menu can drop only the previous menu
     * subscription.
     */
    private val menuDisposables: CompositeDisposable = CompositeDisposable()

    /**
     * The history, suggestion and top-page delegates share the presenter's itemClicks observer, so
     * a click on any of those rows reaches the same stream, while the header only shows the wiki
     * name.
     */
    private fun createAdapter(wikiName: String): CategoryListAdapter = CategoryListAdapter(listOf(HistoryItemDelegate(
        itemClickObserver = searchPresenter.itemClicks()),
        TopWikiHeaderDelegate(wikiName),
        SuggestionItemDelegate(itemClickObserver = searchPresenter.itemClicks()),
        TopPageItemDelegate(itemClickObserver = searchPresenter.itemClicks())))

    /**
     * The path is set only when the click came from history, and is null otherwise. The article
     * opens only when the configuration argument can be read.
     */
    private fun createArticleClickHandler(): Consumer<TrackingEvent> {
        return Consumer<TrackingEvent> { articleIntent ->
            val cacheInfo = articleIntent.clickInfo
            val config = requireArguments().getParcelable<WikiConfiguration>(CONFIGURATION_KEY)
            val path = (cacheInfo as? HistoryClickInfo)?.path
            config?.let {
                val wikiArticleData = WikiArticleData(articleIntent.domain, articleIntent.wikiId, articleIntent.clickInfo.title, path, null)
                startActivity(ArticleActivity.createIntent(requireContext(), wikiArticleData))
            }
        }
    }

    private fun createSearchResultHandler(): Consumer<SearchResultIntentData> {
        return Consumer { launchSearchResult(data = it) }
    }

    /**
     * Started for a result with SEARCH_REQUEST_CODE so that onActivityResult can tell this return
     * apart from others.
     */
    private fun launchSearchResult(data: SearchResultIntentData) {
        startActivityForResult(SearchResultActivity.createIntent(requireActivity(),
            data.configuration,
            data.query), SEARCH_REQUEST_CODE)
    }

    /**
     * Ignores the emitted value: every state passes while the menu item exists, and none passes
     * when it is null.
     */
    private fun createMenuStateHandler(searchItem: MenuItem?): Predicate<Boolean> {
        return Predicate { searchItem != null }
    }

    /**
     * Shows the keyboard after a short delay.
     */
    private fun showKeyboardDelayed() {
        // The timer is kept in disposables, so it is cancelled if the view is destroyed within the
        // 100 ms.
        disposables.add(Observable.timer(100L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT)
            }))
    }

    /**
     * Characters up to and including space are trimmed first, so "  ab " becomes "ab", whose
     * length of 2 is below the 3 required.
     */
    private fun isQueryValid(): Boolean {
        val query = searchField.text.toString().trim { it <= ' ' }
        return query.length >= 3
    }

    private fun onSearchFieldClick(view: View) {
        viewModel.onSearchQueryChanged(configViewModel.configuration.id)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On return from the results screen, the field's own text is set back and the cursor is
        // moved to its end (position 4 for "cats") before the keyboard is shown again.
        if (requestCode == SEARCH_REQUEST_CODE) {
            val text = searchField.text.toString()
            searchField.setText(text)
            searchField.setSelection(text.length)
            showKeyboardDelayed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onViewCreated, which reads the configuration id from
        // configViewModel for tracking.
        val configuration = requireArguments().getParcelable<Parcelable>(CONFIGURATION_KEY) as WikiConfiguration
        configViewModel.configuration = configuration
        // Without this call, onCreateOptionsMenu would not be invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_button, menu)
        val searchItem = menu.findItem(R.id.action_search)
        // Clearing first keeps a single loading subscription alive each time the menu is rebuilt.
        menuDisposables.clear()
        // The search item is enabled or disabled from the presenter's loading state, and
        // distinctUntilChanged skips repeats of the same state.
        menuDisposables.add(searchPresenter
            .loading()
            .filter(createMenuStateHandler(searchItem))
            .distinctUntilChanged()
            .subscribe({ state -> searchItem.isEnabled = state!! }))
    }

    override fun onDestroyView() {
        disposables.clear()
        menuDisposables.clear()
        // The presenter is disposed together with the view, and it is set up again by the next
        // onViewCreated and onResume.
        searchPresenter.dispose()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A menu search with fewer than 3 meaningful characters is not consumed here and goes to
        // the superclass.
        if (item.itemId == R.id.action_search && isQueryValid()) {
            searchPresenter.searchResults().onNext(Unit)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The history is reloaded on every resume, so it is refreshed after returning from an
        // article.
        searchPresenter.loadHistory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val configuration = arguments?.getParcelable<Parcelable>(CONFIGURATION_KEY) as WikiConfiguration
        val wikiName = configuration.name
        // The field belongs to the activity's layout, not to this fragment's view.
        searchField = requireActivity().findViewById(R.id.search_field)
        searchField.hint = getString(R.string.search, wikiName)
        searchField.requestFocus()
        viewModel.sendSearchBarFocusEvent(configViewModel.configuration.id)
        val searchList = view.findViewById<RecyclerView>(R.id.search_list)
        searchList.layoutManager = LinearLayoutManager(context)
        val adapter = createAdapter(wikiName)
        searchList.adapter = adapter
        searchList.addItemDecoration(SearchItemDecoration(context))
        attachToFragment(searchList)
        val suggestionsSubscription = searchPresenter
            .suggestions()
            .doOnNext { searchList.scrollToPosition(0) }
            .subscribe { adapter.setItems(it) }
        val clickSubscription = searchPresenter
            .trackingEvents()
            .subscribe(createArticleClickHandler())
        // textChanges emits the current text on subscribe, so on a restore that first value is
        // skipped rather than sent again as a query.
        val textChangesSubscription = searchField.textChanges()
            .skip(if (savedInstanceState == null) 0L else 1L)
            .map { charSequence -> charSequence.toString().trim { it <= ' ' } }
            .subscribe { searchPresenter.queries().onNext(it!!) }
        val actionSubscription = searchField.editorActionEvents()
            .subscribe {
                // Applies the same 3-character check as the menu action, and ignores any editor
                // action other than search.
                if (it.actionId == EditorInfo.IME_ACTION_SEARCH && isQueryValid()) {
                    searchPresenter.searchResults().onNext(Unit)
                }
            }
        val resultSubscription = searchPresenter
            .searchIntents()
            .subscribe(createSearchResultHandler())

        // All five view subscriptions are cleared together in onDestroyView.
        disposables.addAll(suggestionsSubscription,
            clickSubscription,
            textChangesSubscription,
            actionSubscription,
            resultSubscription)

        // Each tap on the field reports the configuration id to the tracking view model.
        searchField.setOnClickListener {
            onSearchFieldClick(it)
        }
    }
}
