/*
 * Hosts an interest picker screen with a collapsing app bar, a search bar, a done button and a
 * child container whose content is swapped by fragment transactions. The presenter's streams drive
 * the done button's enabled state, a progress dialog, toast messages, onboarding tracking and the
 * final hand-off to the activity-shared view model. Child content reaches the presenter's data
 * through the InterestsSearchSource overrides. Search-bar expand and collapse callbacks show or
 * hide the keyboard and push or pop grid content. Every subscription goes into a
 * CompositeDisposable that onViewCreated creates and onDestroyView disposes, so subscribing is
 * only valid between those two calls.
 */
package app.interests.presentation

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.midelin.app.R
import app.core2.ScopedFragment
import com.midelin.app.databinding.ActivityInterestSelectionBinding
import com.midelin.app.interests.data.Vertical
import interests.model.InterestViewModel
import app.interests.ui.InterestFragmentType
import app.interests.ui.InterestsSearchSource
import com.midelin.app.shared.view.search.Margin
import com.midelin.app.shared.view.search.SearchBarListener
import app.ui.ProgressDialogFragment
import app.search5.SearchPerformedData
import app.status.IdleStatus
import app.status.LoadingStatus
import app.ui.extensions.addTo
import com.cydanix.commons.extensions.viewBinding
import home.presentation.HomeScreenVariantViewModel
import app.analytics4.EventsProvider
import app.tracking.presentation.SearchTrackingViewModel
import app.view.rx.offsetChanges
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import kotlin.math.max
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class InterestSelectionFragment :
    ScopedFragment(R.layout.activity_interest_selection),
    InterestsSearchSource,
    SearchBarListener {
    /**
     * Koin builds the presenter with a single false parameter; its streams are all subscribed in
     * onViewCreated.
     */
    private val viewModel: InterestSelectionPresenter by inject { parametersOf(false) }
    private val tracker by inject<EventsProvider>()
    /**
     * Scoped to this fragment and created on first use; it carries search text from the input to
     * observeQuery.
     */
    private val queryViewModel by lazy { ViewModelProvider(this)[TextInputViewModel::class.java] }
    private val searchViewModel: SearchTrackingViewModel by viewModel { parametersOf("no_fandoms") }
    /**
     * Scoped to the activity, so the finished selection is reported to an owner that outlives this
     * fragment.
     */
    private val verticalsViewModel: HomeScreenVariantViewModel by sharedViewModel()
    /**
     * Removes the search bar's listener just before the binding is released, so the bar keeps no
     * callback into this fragment once the view is gone.
     */
    private val binding: ActivityInterestSelectionBinding by viewBinding(
        viewBindingFactory = ActivityInterestSelectionBinding::bind,
        justBeforeClear = {
            it.searchBar.clearListener()
        },
    )
    /**
     * Reassigned in onViewCreated because a disposed CompositeDisposable immediately disposes
     * anything added to it later.
     */
    private var disposables = CompositeDisposable()

    override fun getCollapsedMargin(): Margin? = null

    /**
     * Fades the heading texts out and the follow text in as the app bar collapses;
     * distinctUntilChanged skips repeated offsets.
     */
    private fun observeAppBarOffset() {
        disposables.add(
            binding
                .interestSelectionAppBar
                .offsetChanges()
                .distinctUntilChanged()
                .subscribe { verticalOffset ->
                    val initialAlphaValue = 1.5f
                    // With a scroll range of 300 the divisor is 200: offset 0 gives alpha 1,
                    // offset -100 gives 0.5, and offset -200 gives 0.
                    val pointAlphaIsZero =
                        verticalOffset + binding.interestSelectionAppBar.totalScrollRange * 1f / initialAlphaValue

                    // Offsets past two thirds of the range would go negative, so max clamps them
                    // to 0; follow then stays fully opaque.
                    val alphaValue = max(0f, pointAlphaIsZero / (1f * binding.interestSelectionAppBar.totalScrollRange / initialAlphaValue))

                    binding.findYourText.alpha = alphaValue
                    binding.findFandoms.alpha = alphaValue
                    binding.follow.alpha = 1 - alphaValue
                },
        )
    }

    private fun showToast(message: String) {
        Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).show()
    }

    /**
     * Selection actions from child content go straight to the presenter's interestPicker.
     */
    override fun getSelectionController(): InterestActions = viewModel.interestPicker

    private fun popChildBackStack() {
        // Keeps the first entry, the content added in onViewCreated, so the container is never
        // emptied by a pop.
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
        }
    }

    /**
     * Removes the progress dialog found under its class-name tag, doing nothing when none is
     * shown; commitAllowingStateLoss avoids an exception if state has already been saved.
     */
    private fun hideSearchResults() {
        val progressFragment =
            childFragmentManager.findFragmentByTag(ProgressDialogFragment::class.java.simpleName)
        progressFragment?.let {
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    private fun showSearchResults() {
        val fragment = ProgressDialogFragment()
        // Uses the same tag that hideSearchResults looks up.
        fragment.show(childFragmentManager, ProgressDialogFragment::class.java.simpleName)
    }

    private fun setupSearchBar() {
    }

    /**
     * Enter and exit animations apply only when animate is true; pop animations are always a
     * delayed fade-in and a fade-out.
     */
    private fun replaceContent(
        type: InterestFragmentType,
        animate: Boolean = false,
    ) {
        val transaction = childFragmentManager.beginTransaction()
        if (animate) {
            transaction.setCustomAnimations(
                R.anim.slide_in_bottom,
                R.anim.fade_out,
                R.anim.delayed_fade_in,
                R.anim.fade_out,
            )
        } else {
            transaction.setCustomAnimations(0, 0, R.anim.delayed_fade_in, R.anim.fade_out)
        }

        // Adding to the back stack under the type's tag is what lets popChildBackStack return to
        // the previous content.
        transaction
            .replace(
                R.id.content,
                type.getFragment("no_fandoms"),
            ).addToBackStack(type.fragmentTag)
            .commit()
    }

    /**
     * After the bar expands, records the search activation, swaps in the grid content, resets the
     * tracked query to null and shows the keyboard on the focused input.
     */
    override fun onAfterExpandAnimation() {
        tracker.appOnboardingEvents().activateSearch()
        replaceContent(type = InterestFragmentType.GRID)
        binding.searchBar.getInput().requestFocus()
        searchViewModel.onSearchQueryChanged(null)
        (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            binding.searchBar.getInput(),
            InputMethodManager.SHOW_IMPLICIT,
        )
    }

    override fun getLocalVerticals(): Observable<List<Vertical>> = viewModel.verticals

    override fun onDestroyView() {
        disposables.dispose()
        super.onDestroyView()
    }

    override fun observeQuery(): Observable<String> = queryViewModel.text

    /**
     * Collapses the app bar with animation before the search bar expands.
     */
    override fun onPreExpandAnimation() {
        binding.interestSelectionAppBar.setExpanded(false, true)
    }

    override fun getInterests(): Observable<List<InterestViewModel>> = viewModel.interestsList

    /**
     * Reports no pending changes in every case.
     */
    override fun hasPendingChanges(): Boolean = false

    override fun setPosition(position: Int) {
    }

    /**
     * Hides the keyboard, then pops the grid pushed by onAfterExpandAnimation to return to the
     * earlier content.
     */
    override fun onPreCollapseAnimation() {
        (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            binding.searchBar.getInput().windowToken,
            0,
        )
        popChildBackStack()
    }

    override fun onResume() {
        super.onResume()
        binding.searchBar.resetMarginsIfExpanded()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // A fresh container is needed on each view creation, since onDestroyView disposed the
        // previous one.
        disposables = CompositeDisposable()
        binding.searchBar.setSearchBarListener(this)
        setupSearchBar()
        binding.doneButtonWrapper
            .clicks()
            .subscribe(viewModel.selectionCleared::onNext)
            .addTo(disposables)

        viewModel
            .canContinue
            .subscribe {
                // Wrapper and button are toggled together so neither stays tappable while the
                // other is disabled.
                binding.doneButtonWrapper.isEnabled = it
                binding.doneButton.isEnabled = it
            }.addTo(disposables)

        viewModel
            .dismissSignal
            .subscribe {
                verticalsViewModel.doneSelectingFandoms()
            }.addTo(disposables)

        viewModel
            .progressDialogState
            .subscribe {
                // Statuses other than loading and idle leave the dialog as it is.
                when (it) {
                    is LoadingStatus -> showSearchResults()
                    is IdleStatus -> hideSearchResults()
                }
            }.addTo(disposables)
        viewModel
            .navigationTarget
            .subscribe { message ->
                showToast(message)
            }.addTo(disposables)

        viewModel
            .selectionStateChanges
            .subscribe {
                when (it) {
                    is InterestFollow -> {
                        tracker
                            .appOnboardingEvents()
                            .followSlot(it.interestId, it.interestPosition, it.sourceComponent)
                        // A search-result click is logged only while the search field holds text;
                        // follow and unfollow use the same rule.
                        if (binding.searchBar.getInput().text.isNotEmpty()) {
                            searchViewModel.sendSearchResultClickEvent(
                                "fandom",
                                it.interestId,
                            )
                        }
                    }
                    is InterestUnfollow -> {
                        tracker
                            .appOnboardingEvents()
                            .unfollowSlot(it.interestId, it.interestPosition, it.sourceComponent)
                        if (binding.searchBar.getInput().text.isNotEmpty()) {
                            searchViewModel.sendSearchResultClickEvent(
                                "fandom",
                                it.interestId,
                            )
                        }
                    }
                    is InterestSelectionComplete ->
                        tracker
                            .appOnboardingEvents()
                            .completeOnboarding(it.interestCount)
                }
            }.addTo(disposables)

        binding
            .searchBar
            .getInput()
            .textChanges()
            .map(CharSequence::toString)
            .subscribe {
                // textChanges also emits the current text on subscribe, so an initial value is
                // reported and published before any typing.
                searchViewModel.onSearchPerformed(SearchPerformedData(it))
                queryViewModel.publishText(it)
            }.addTo(disposables)

        // Runs after the subscriptions exist and becomes the first back stack entry, which
        // popChildBackStack keeps.
        replaceContent(type = InterestFragmentType.VERTICALS_AB_TEST, animate = true)

        // Called last because it adds to the disposables container created at the start of this
        // method.
        observeAppBarOffset()
    }
}
