/*
 * Hosts the interest editing screen. It swaps child fragments for the verticals and grid views
 * inside its content container, passes search bar text to a query view model, and routes presenter
 * streams to tracking, toasts and activity launches. Dependencies are injected first in
 * onViewCreated, then presenter observables are subscribed into one CompositeDisposable. That
 * disposable is cleared, after the presenter is detached, in onDestroyView. Child fragments reach
 * presenter data through the controller interfaces this class implements. Back presses go to the
 * search bar first, then to the child back stack.
 */
package com.midelin.app.management

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.midelin.app.FandomApplication
import com.midelin.app.R
import com.midelin.app.databinding.FragmentInterestEditBinding
import com.midelin.app.home.FragmentBackPressedCallback
import com.midelin.app.interest.InterestActivity
import com.midelin.app.interests.data.Vertical
import com.midelin.app.management.di.InterestEditFragmentScope
import com.midelin.app.management.model.InterestViewModel
import com.midelin.app.management.view.InterestController
import com.midelin.app.management.view.InterestSelectionType
import com.midelin.app.management.view.SearchableInterestController
import com.midelin.app.shared.IntentProvider
import com.midelin.app.shared.view.search.SearchBarListener
import com.midelin.app.tracking.InterestSelectionTracker
import com.midelin.app.tracking.Tracker
import com.jakewharton.rxbinding3.widget.textChanges
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.hideSoftwareKeyboard
import com.cydanix.commons.extensions.openSoftwareKeyboard
import com.cydanix.commons.extensions.setVisible
import com.cydanix.commons.extensions.viewBinding
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class InterestEditFragment : Fragment(R.layout.fragment_interest_edit), InterestController, SearchableInterestController,
    FragmentBackPressedCallback {

    companion object {
        private const val KEY_HAS_BACK_BUTTON = "key_has_back_button"
        private const val KEY_IS_FROM_SHORTUCT = "key_feed_shortuct"

        /**
         * Both flags default to false and are stored in the arguments bundle, which the fragment
         * keeps when it is recreated; the lazy getters below also fall back to false when
         * arguments are null.
         */
        fun newInstance(
            isFromFeedShortcut: Boolean = false,
            hasBackButton: Boolean = false
        ): InterestEditFragment {
            return InterestEditFragment().apply {
                arguments = bundleOf(
                    KEY_IS_FROM_SHORTUCT to isFromFeedShortcut,
                    KEY_HAS_BACK_BUTTON to hasBackButton
                )
            }
        }
    }

    @Inject
    @InterestEditFragmentScope
    lateinit var presenter: InterestEditPresenter

    @Inject
    lateinit var tracker: Tracker

    @Inject
    lateinit var intentProvider: IntentProvider

    private val queryViewModel by viewModels<SearchQueryViewModel>()
    private val hasBackButton: Boolean by lazy { arguments?.getBoolean(KEY_HAS_BACK_BUTTON) ?: false }
    private val isFromFeedShortcut: Boolean by lazy { arguments?.getBoolean(KEY_IS_FROM_SHORTUCT) ?: false }
    private val scrollOffsetSubject = PublishSubject.create<Int>()

    private val disposables = CompositeDisposable()
    /**
     * When the binding is torn down, the search bar listener set in onViewCreated is removed.
     */
    private val binding: FragmentInterestEditBinding by viewBinding(
        FragmentInterestEditBinding::bind,
        onDestroyBinding = {
            it.searchBar.removeSearchBarListener()
        })

    /**
     * Short-circuits: if the search bar consumes the press, the child back stack is left
     * untouched. Returns false only when neither the search bar nor the child stack handles it.
     */
    override fun onBackPressed(): Boolean = (binding.searchBar.handleBackButton() || handleFragmentOnBackPressed())

    private val searchBarListener by lazy {
        object : SearchBarListener {
            /**
             * Collapsing search hides the keyboard and pops the grid entry that expanding pushed,
             * returning to the previous child.
             */
            override fun onPreCollapseAnimation() {
                binding.searchBar.input().hideSoftwareKeyboard()
                handleFragmentOnBackPressed()
            }

            override fun onAfterExpandAnimation() {
                tracker.onboarding().searchActivate()
                // If a GRID entry is already on the back stack, setFragment pops back to it
                // instead of adding a second one.
                setFragment(InterestSelectionType.GRID, slideIn = false)
                binding.searchBar.input().requestFocus()
                binding.searchBar.input().openSoftwareKeyboard()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before anything reads presenter, tracker or intentProvider, which are lateinit
        // and would throw if read uninitialised.
        onCreateComponent()
        initToolbar()

        presenter.showNoConnectionMessageObservable()
            .subscribe { showNoConnectionMessage() }
            .addTo(disposables)

        // Events are tracked only while the fragment is resumed and marked visible; an event
        // arriving while paused is dropped, not queued.
        presenter.interestEventObservable()
            .filter { userVisibleHint && isResumed }
            .subscribe { event ->
                if (event is InterestFollow) {
                    interestTracker().follow(event.interestId, event.interestPosition, event.sourceComponent)
                } else if (event is InterestUnfollow) {
                    interestTracker().unfollow(event.interestId, event.interestPosition, event.sourceComponent)
                }
            }
            .addTo(disposables)

        presenter.openInterestObservable()
            .doOnNext { interestTracker().openInterestDetails() }
            .subscribe { id -> startActivity(InterestActivity.getIntent(requireContext(), id)) }
            .addTo(disposables)

        // The first child is always VERTICALS, shown with the slide-in animation.
        setFragment(InterestSelectionType.VERTICALS, slideIn = true)

        // rxbinding's textChanges also emits the current text on subscribe, so the query view
        // model gets the initial value as well as later edits.
        binding.searchBar
            .also { it.setSearchBarListener(searchBarListener) }
            .input()
            .textChanges()
            .map { search ->
                search.toString()
            }
            .subscribe {
                queryViewModel.updateQuery(it)
            }
            .addTo(disposables)
    }

    /**
     * Flag 0 pops every entry above the named one and leaves the named entry on top. It returns
     * false when no entry with that name exists.
     */
    private fun popFragmentFromBackStack(viewType: InterestSelectionType) =
        childFragmentManager.popBackStackImmediate(viewType.className, 0)

    /**
     * Requires more than one entry because the first child is itself on the back stack. Popping it
     * would undo its replace and leave the content container empty.
     */
    internal fun handleFragmentOnBackPressed(): Boolean = if (childFragmentManager.backStackEntryCount > 1) {
        childFragmentManager.popBackStackImmediate()
        true
    } else {
        false
    }

    /**
     * The back stack name is the type's className, which lets popFragmentFromBackStack find the
     * entry later instead of stacking duplicates.
     */
    private fun setFragment(viewType: InterestSelectionType, slideIn: Boolean = false) {
        if (popFragmentFromBackStack(viewType)) {
            return
        }
        val transaction = childFragmentManager.beginTransaction()

        if (slideIn) {
            // Enter slides in from the bottom. Exit and pop exit fade out, and pop enter uses the
            // delayed fade-in.
            transaction.setCustomAnimations(
                R.anim.slide_in_bottom, R.anim.fade_out,
                R.anim.delayed_fade_in, R.anim.fade_out
            )
        } else {
            // A zero means no animation for enter and exit. Pop transitions still fade.
            transaction.setCustomAnimations(
                0, 0,
                R.anim.delayed_fade_in, R.anim.fade_out
            )
        }
        transaction.replace(R.id.content, viewType.fragment).addToBackStack(viewType.className)
            .commit()
    }

    private fun initToolbar() {
        with(binding.interestToolbar) {
            // Without a back button the toolbar is hidden entirely; with one, navigation finishes
            // the host activity.
            setVisible(hasBackButton)
            if (hasBackButton) {
                setNavigationIcon(R.drawable.ic_back_button)
                setTitle(R.string.fandoms_tab)
                setNavigationOnClickListener { activity?.finish() }
            }
        }
    }

    private fun showNoConnectionMessage() {
        Toast.makeText(context, R.string.no_connection, Toast.LENGTH_LONG).show()
    }

    override fun onDestroyView() {
        // clear() rather than dispose() keeps the CompositeDisposable usable if this fragment
        // instance creates its view again.
        presenter.onDetach()
        disposables.clear()
        super.onDestroyView()
    }

    override fun localInterestObservable(): Observable<List<InterestViewModel>> {
        return presenter.localInterestObservable()
    }

    /**
     * The query comes from a fragment-scoped view model obtained with viewModels().
     */
    override fun searchQueryObservable() = queryViewModel.searchQueryObservable()

    override fun localVerticalsObservable(): Observable<List<Vertical>> {
        return presenter.localVerticalsObservable()
    }

    override fun getInterestSelectionInterface() = presenter.getInterestSelectionInterface()

    private fun onCreateComponent() {
        FandomApplication.app(requireContext())
            .appComponent()
            .interestEditFragmentComponent()
            .inject(this)
    }

    override fun onScrollEventOffset(offset: Int) {
        this.scrollOffsetSubject.onNext(offset)
    }

    /**
     * For example, newInstance(isFromFeedShortcut = true) sends follow, unfollow and detail events
     * to the shortcut tracker. Otherwise they go to the discovery tracker.
     */
    private fun interestTracker(): InterestSelectionTracker =
        if (isFromFeedShortcut) tracker.interestShortcut() else tracker.interestDiscovery()
}
