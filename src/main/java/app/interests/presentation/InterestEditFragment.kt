/*
 * Hosts the interests editing screen: a child back stack that starts on the verticals page and
 * gains a grid page when the search bar expands, plus a search bar whose text is republished for
 * child pages. Child pages reach this fragment through the InterestController and
 * InterestsSearchSource methods, which hand out the presenter's streams, its actions and the query
 * stream. Presenter events drive toasts, follow tracking and navigation to InterestActivity. Every
 * subscription goes into disposables, which onDestroyView clears and the next onViewCreated fills
 * again. Tracking goes to one of two trackers, chosen by the launch argument.
 */
package app.interests.presentation

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.midelin.app.R
import com.midelin.app.databinding.FragmentInterestEditBinding
import com.midelin.app.interest.InterestActivity
import com.midelin.app.interests.data.Vertical
import app.ui.extensions.addTo
import app.ui.extensions.hideKeyboard
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.showKeyboard
import com.cydanix.commons.extensions.viewBinding
import app.gate.Availability
import com.midelin.app.shared.view.search.SearchBarListener
import interests.model.InterestViewModel
import app.analytics4.CategoryEventTracker
import app.analytics4.EventsProvider
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.search5.SearchPerformedData
import app.tracking.presentation.SearchTrackingViewModel
import app.interests.ui.InterestController
import app.interests.ui.InterestFragmentType
import app.interests.ui.InterestsSearchSource
import com.jakewharton.rxbinding3.widget.textChanges

class InterestEditFragment : ScopeFragment(R.layout.fragment_interest_edit), InterestController, InterestsSearchSource, Availability {
    private val interestsPresenter by inject<InterestsPresenter>()
    private val interestsRepository by inject<EventsProvider>()
    /**
     * Scoped to this fragment, so the text published here is what observeQuery hands to child
     * pages.
     */
    private val searchViewModel by lazy { ViewModelProvider(this)[TextInputViewModel::class.java] }
    private val actionViewModel by viewModel<SearchTrackingViewModel> { parametersOf("interests_screen") }

    private val hasBackButton by lazy {
        arguments?.getBoolean(KEY_HAS_BACK_BUTTON, false) ?: false
    }
    private val isFromFeedShortcut by lazy {
        arguments?.getBoolean(KEY_FEED_SHORTUCT, false) ?: false
    }

    private val pageSelectSubject: io.reactivex.subjects.PublishSubject<Int> = io.reactivex.subjects.PublishSubject.create<Int>()
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * When the view binding is released, the search bar's listener is cleared so the bar no longer
     * refers to this fragment's SearchListener.
     */
    private val binding: FragmentInterestEditBinding by viewBinding(FragmentInterestEditBinding::bind) { closeBinding ->
        closeBinding.searchBar.clearListener()
    }

    private val searchListener by lazy { SearchListener() }

    override fun getSelectionController(): InterestActions = interestsPresenter.createActions()

    /**
     * Back handling: if the search bar is expanded this reports true without popping anything;
     * otherwise it pops a child page when there is one above the first.
     */
    override fun isAvailable(): Boolean = binding.searchBar.isExpanded() || handleBackPress()

    override fun getLocalVerticals(): io.reactivex.Observable<List<Vertical>> = interestsPresenter.verticals

    override fun getInterests(): io.reactivex.Observable<List<InterestViewModel>> {
        return interestsPresenter.localInterests
    }

    override fun setPosition(position: Int) {
        pageSelectSubject.onNext(position)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Each refresh event shows a no-connection toast.
        interestsPresenter.refreshStream
            .subscribe {
                showNoConnectionToast()
            }.addTo(disposables)

        // Only track follow changes while the screen is shown
        interestsPresenter.events
            .filter { isAdded && isVisible }
            .subscribe {
                if (it is InterestFollow) {
                    selectSource().trackSlotFollow(it.interestId, it.interestPosition, it.sourceComponent)
                } else if (it is InterestUnfollow) {
                    selectSource().trackSlotUnfollow(it.interestId, it.interestPosition, it.sourceComponent)
                }
            }.addTo(disposables)

        // Each emitted value opens InterestActivity, and doOnNext tracks the navigation before the
        // activity starts.
        interestsPresenter.textStream
            .doOnNext { selectSource().trackFeedNavigation() }
            .subscribe {
                startActivity(InterestActivity.IntentFactory.newIntent(requireContext(), it))
                // The click is counted as a search result only while the search input holds text.
                if (binding.searchBar.getInput().text.isNotEmpty())
                    actionViewModel.sendSearchResultClickEvent("fandom", it)
            }.addTo(disposables)

        // The first page is animated in and becomes the bottom entry of the child back stack.
        showPage(InterestFragmentType.VERTICALS, true)

        binding.searchBar.run{
            setSearchBarListener(searchListener)
            // textChanges emits the current text on subscription and then every change; each value
            // is logged as a search and published for observeQuery.
            binding.searchBar.getInput().textChanges().map { it.toString() }.subscribe {
                actionViewModel.onSearchPerformed(SearchPerformedData(it))
                searchViewModel.publishText(it)
            }.addTo(disposables)
        }
    }

    private fun setupToolbar() {
        binding.interestToolbar.setVisibleOrGone(hasBackButton)
        if (hasBackButton) {
            binding.interestToolbar.setNavigationIcon(R.drawable.ic_back_button)
            binding.interestToolbar.setTitle(R.string.fandoms_tab)
            binding.interestToolbar.setNavigationOnClickListener {
                activity?.finish()
            }
        }
    }

    private fun selectSource(): CategoryEventTracker {
        // Follow tracking goes to the shortcut tracker when opened from the feed shortcut, and to
        // discovery otherwise.
        return if (isFromFeedShortcut) interestsRepository.fandomShortcutEventTracker() else interestsRepository.fandomDiscoveryEventTracker()
    }

    // Pops back to an existing page of this type, if there is one
    private fun hasFragment(fragmentType: InterestFragmentType): Boolean {
        return childFragmentManager.popBackStackImmediate(fragmentType.fragmentTag, 0)
    }

    private fun handleBackPress(): Boolean {
        // Requires at least two entries, so the first page pushed by onViewCreated is never popped
        // here; with one entry, returning false lets the caller handle back.
        return if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
            true
        } else {
            false
        }
    }

    private fun showPage(fragmentType: InterestFragmentType, animate: Boolean = false) {
        // Returning to an existing page keeps a second copy of it off the stack.
        if (hasFragment(fragmentType)) {
            return
        }
        childFragmentManager.beginTransaction().apply {
            // Only the enter and exit animations differ: without animate the page appears at once,
            // while the pop animations are the same in both cases.
            if (animate) {
                setCustomAnimations(
                    R.anim.slide_in_bottom,
                    R.anim.fade_out,
                    R.anim.delayed_fade_in,
                    R.anim.fade_out
                )
            } else {
                setCustomAnimations(
                    0,
                    0,
                    R.anim.delayed_fade_in,
                    R.anim.fade_out
                )
            }
            replace(R.id.content, fragmentType.getFragment())
            // Tagged with the type's fragmentTag so that hasFragment can later pop back to this
            // entry by name.
            addToBackStack(fragmentType.fragmentTag)
            commit()
        }
    }

    private fun showNoConnectionToast() {
        Toast.makeText(context, R.string.no_connection, Toast.LENGTH_LONG).show()
    }

    inner class SearchListener : SearchBarListener {
        // The search bar calls onAfterExpandAnimation once it has expanded and onPreCollapseAnimation when it starts to collapse.
        override fun onPreCollapseAnimation() {}

        /**
         * Expanding search shows the grid page, clears the tracked query, and focuses the input
         * with the keyboard open.
         */
        override fun onAfterExpandAnimation() {
            interestsRepository.appOnboardingEvents().activateSearch()
            showPage(InterestFragmentType.GRID)
            binding.searchBar.getInput().requestFocus()
            actionViewModel.onSearchQueryChanged(null)
            binding.searchBar.getInput().showKeyboard()
        }

        /**
         * The grid page is shown by onAfterExpandAnimation; onPreCollapseAnimation does nothing.
         * Popping the grid page here returns to the verticals page below it.
         */
        override fun onAfterCollapseAnimation() {
            binding.searchBar.getInput().hideKeyboard()
            // Closing search pops the grid page that onPreCollapseAnimation pushed or returned to.
            handleBackPress()
        }
    }

    override fun onDestroyView() {
        // The presenter is disposed along with the view; disposables is cleared rather than
        // disposed, so onViewCreated can add to it again.
        interestsPresenter.dispose()
        disposables.clear()
        super.onDestroyView()
    }

    override fun observeQuery(): io.reactivex.Observable<String> {
        return searchViewModel.text
    }

    companion object {
        private const val KEY_FEED_SHORTUCT = "key_feed_shortuct"
        private const val KEY_HAS_BACK_BUTTON = "key_has_back_button"

        /**
         * Both flags default to false, and the lazy readers also fall back to false when the
         * arguments or keys are missing.
         */
        fun newInstance(isFromFeedShortcut: Boolean = false, hasBackButton: Boolean = false): InterestEditFragment {
            return InterestEditFragment().apply {
                arguments = bundleOf(
                    KEY_FEED_SHORTUCT to isFromFeedShortcut,
                    KEY_HAS_BACK_BUTTON to hasBackButton
                )
            }
        }
    }
}
