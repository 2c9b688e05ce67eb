/*
 * Wires the search field, the clear button and the keyboard search action through Rx streams into
 * the injected presenter, and implements the SearchView callbacks the presenter calls back on. The
 * presenter is attached in onViewCreated and detached in onDestroyView, where the subscriptions
 * are also cleared. Showing results opens a separate results activity rather than filling this
 * list.
 */
package app.search

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.DurationConverter
import app.core2.ScopedFragment
import app.di8.declareInterestTheme
import app.di8.injectActivityScope
import app.list.CategoryListAdapter
import app.list.ListItem
import app.list.attachToFragment
import com.midelin.core.scheduler.SchedulerProvider
import app.ui.extensions.addTo
import app.ui.extensions.empty
import app.ui.extensions.focusAndSelectEnd
import app.ui.extensions.hideKeyboard
import app.ui.extensions.showKeyboard
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.viewBinding
import com.midelin.app.FandomKoinApplication
import com.midelin.app.R
import app.ui.binding.SearchBinding
import com.midelin.app.searchresults.GlobalSearchResultsActivity
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import globalsearch.SearchResultType
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject

class GlobalSearchFragment : ScopedFragment(R.layout.fragment_global_search), SearchView {

  companion object {
    fun newInstance() = GlobalSearchFragment()
  }

  //region Dependencies

  private val searchViewModel by inject<GlobalSearchPresenter>()
  private val searchAdapter by inject<CategoryListAdapter>()
  private val schedulers by inject<SchedulerProvider>()
  private val debouncer by inject<DurationConverter>()

  //endregion

  override fun getQueryText(): String = binding.searchField.text.toString()

  private val binding by viewBinding(SearchBinding::bind)
  private val disposables = CompositeDisposable()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    injectActivityScope()
    declareInterestTheme()
    binding.toolbar.setTitle(String.empty)

    // The view is attached before any stream is subscribed, so the presenter can already call back
    // when the first event arrives.
    searchViewModel.attachView(this)

    binding.searchResults.apply {
      layoutManager = LinearLayoutManager(this@GlobalSearchFragment.context)
      adapter = searchAdapter
      addItemDecoration(SearchHistoryItemDecoration(requireContext()))
      this@GlobalSearchFragment.attachToFragment(this)
    }

    // throttleFirst keeps the first tap in each window and drops repeats, so a double tap clears
    // only once.
    binding.searchClean.clicks()
        .throttleFirst(debouncer.convert(500L), TimeUnit.MILLISECONDS)
        .observeOn(schedulers.main())
        .subscribe {
          searchViewModel.clearSearch()
          binding.searchClean.visibility = View.GONE
        }.addTo(disposables)

    // skipInitialValue avoids a search for the text present at subscription. The debounce emits
    // only after typing pauses, so typing "cat" quickly yields one search("cat").
    binding.searchField.textChanges()
        .skipInitialValue()
        .debounce(debouncer.convert(500L), TimeUnit.MILLISECONDS)
        .observeOn(schedulers.main())
        .subscribe {
          searchViewModel.search(it.toString())
          // The clear button is visible only while the field holds text.
          binding.searchClean.setVisibleOrGone(it.length > 0)
        }.addTo(disposables)

    // The throttle runs before the filter, so any editor action in the window, even a non-search
    // one, suppresses a search action that follows it.
    binding.searchField.editorActions()
        .throttleFirst(debouncer.convert(500L), TimeUnit.MILLISECONDS)
        .filter { it == EditorInfo.IME_ACTION_SEARCH }
        .observeOn(schedulers.main())
        .subscribe {
          hideResults()
          searchViewModel.submitQuery(binding.searchField.text.toString())
        }.addTo(disposables)

    // Only transitions to connected (true) refresh the enabled state.
    FandomKoinApplication.fromContext(requireContext()).connectedObservable.distinctUntilChanged()
        .observeOn(schedulers.main())
        .filter { it }
        .subscribe { searchViewModel.refreshEnabledState() }
        .addTo(disposables)

    // Tapping the field re-enables search after resetSearchField turned it off.
    binding.searchField.setOnClickListener {
      searchViewModel.setSearchEnabled(true)
    }
  }

  /**
   * Each time menu visibility turns on, the field is refocused and the keyboard is raised.
   */
  override fun setMenuVisibility(menuVisible: Boolean) {
    if (menuVisible) {
      resetSearchField()
    }
    super.setMenuVisibility(menuVisible)
  }

  private fun resetSearchField() {
    binding.searchField.focusAndSelectEnd()
    searchViewModel.setSearchEnabled(false)
    binding.searchField.showKeyboard()
  }

  override fun showQueryText(query: String) {
    binding.searchField.setText(query)
    // This moves the cursor to the end of the restored query.
    binding.searchField.setSelection(query.length)
  }

  override fun showSuggestions(items: List<ListItem>) {
    searchAdapter.setItems(items)
  }

  override fun showEmptyState() {
    // Emptying the text also fires textChanges, so after the debounce search("") runs and the
    // clear button hides.
    binding.searchField.setText(String.empty)
  }

  override fun showResults(query: String, type: SearchResultType, source: String?) {
    startActivity(GlobalSearchResultsActivity.createIntent(requireContext(), query, type, source))
  }

  override fun hideResults() {
    binding.searchField.hideKeyboard()
  }

  override fun onDestroyView() {
    searchViewModel.detachView()
    // clear() rather than dispose() keeps the container usable if the view is created again.
    disposables.clear()
    super.onDestroyView()
  }
}
