/*
 * Runs the onboarding interest picker: a search bar over a collapsing app bar, with fragments
 * swapped into the content container. onCreate subscribes to the injected presenter's streams
 * (done-button enablement, dismissal to the home screen, the progress dialog, toast messages and
 * follow/unfollow analytics), all held in one CompositeDisposable that is disposed in onDestroy.
 * The enter transition is postponed until the interest list first emits. When the transition ends,
 * the header fade is bound and app bar dragging is turned off. Search text goes to the tracking
 * view model and the TextInputViewModel and is exposed through the InterestsSearchSource methods.
 * Back and collapse pop one fragment, or finish the activity when one or none remain.
 */
package com.midelin.app.management

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.Transition
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import appsupport.BaseActivity
import base.TransitionEndListener
import com.jakewharton.rxbinding3.view.clicks
import com.midelin.app.R
import com.midelin.app.home.HomeActivity
import com.midelin.app.interests.data.Vertical
import com.midelin.app.shared.view.search.SearchBar
import com.google.android.material.appbar.AppBarLayout
import com.midelin.app.extensions.bindView
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.disposables.CompositeDisposable
import app.analytics4.EventsProvider
import app.ui.extensions.addTo
import org.koin.android.ext.android.inject
import kotlin.math.max
import com.midelin.app.shared.view.search.Margin
import com.midelin.app.shared.view.search.SearchBarListener
import interests.model.InterestViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.interests.presentation.InterestActions
import app.interests.presentation.InterestFollow
import app.interests.presentation.InterestSelectionComplete
import app.interests.presentation.InterestSelectionPresenter
import app.interests.presentation.InterestUnfollow
import app.interests.presentation.TextInputViewModel
import app.search5.SearchPerformedData
import app.interests.ui.InterestFragmentType
import app.interests.ui.InterestsSearchSource
import app.status.IdleStatus
import app.status.LoadingStatus
import app.tracking.presentation.SearchTrackingViewModel
import app.ui.ProgressDialogFragment
import org.koin.core.parameter.parametersOf
import app.view.rx.offsetChanges
import io.reactivex.Observable

class InterestSelectionActivity : BaseActivity(), SearchBarListener, InterestsSearchSource {
    private val appBarLayout: AppBarLayout by bindView(R.id.interest_selection_app_bar)
    private val searchBar: SearchBar by bindView(R.id.search_bar)
    private val doneButtonWrapper: View by bindView(R.id.done_button_wrapper)

    /**
     * Resolved from Koin with parametersOf(true). This single presenter backs every stream
     * subscribed in onCreate and the source methods at the end of the class.
     */
    private val viewModel by inject<InterestSelectionPresenter> {
        parametersOf(true)
    }
    private val eventsProvider by inject<EventsProvider>()
    /**
     * Obtained through ViewModelProvider, so it is scoped to this activity and survives
     * configuration changes.
     */
    private val textInputViewModel by lazy { ViewModelProvider(this)[TextInputViewModel::class.java] }
    private val searchViewModel by viewModel<SearchTrackingViewModel> {
        parametersOf("onboarding")
    }
    private val disposables = CompositeDisposable()
    /**
     * Fade binding and drag locking wait until the window enter transition has finished. The
     * listener is added in onCreate and removed in onDestroy.
     */
    private val transitionListener = object : TransitionEndListener() {
        override fun onTransitionEnd(transition: Transition) {
            bindAppBarAlpha()
            disableAppBarDragging()
        }
    }

    /**
     * Hides the keyboard before stepping back, so it does not stay open over the previous fragment
     * or after finishing.
     */
    override fun onPreCollapseAnimation() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(searchBar.getInput().windowToken, 0)
        popOrFinish()
    }

    override val isSearchEnabled: Boolean
        get() = true

    override fun getCollapsedMargin(): Margin? = null

    override fun setPosition(position: Int) {}

    /**
     * Back first collapses an expanded search bar. It pops a fragment or finishes only when
     * nothing was collapsed.
     */
    override fun onBackPressed() {
        if (!searchBar.collapseIfExpanded()) {
            popOrFinish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_interest_selection)
        searchBar.setSearchBarListener(this)

        // The inner button and its wrapper are both enabled from canContinue, so they stay in
        // step.
        val doneButton = findViewById<View>(R.id.done_button)
        // The listener is registered before the transition is postponed, so its end callback is in
        // place when the transition later runs.
        registerTransitionListener()
        ActivityCompat.postponeEnterTransition(this)

        // Each wrapper click is forwarded unchanged into the presenter's selectionCleared subject.
        doneButtonWrapper.clicks()
            .subscribe(viewModel.selectionCleared::onNext)
            .addTo(disposables)

        viewModel.canContinue
            .subscribe({
                doneButtonWrapper.isEnabled = it
                doneButton.isEnabled = it
            })
            .addTo(disposables)

        // Opens HomeActivity and finishes, so back from home does not return to onboarding.
        viewModel.dismissSignal
            .subscribe({
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            })
            .addTo(disposables)

        // LoadingStatus shows the dialog and IdleStatus removes it. Any other status is ignored.
        viewModel.progressDialogState
            .subscribe({
                when (it) {
                    is LoadingStatus -> showProgressDialog()
                    is IdleStatus -> removeProgressDialog()
                }
            })
            .addTo(disposables)

        // Each emitted string is shown as a long toast.
        viewModel.navigationTarget
            .subscribe({ message -> showToast(message) })
            .addTo(disposables)

        // The postponed enter transition starts when the interest list emits, so the screen
        // animates in with data rather than empty.
        getInterests()
            .doOnNext {
                ActivityCompat.startPostponedEnterTransition(this)
            }
            .subscribe()
            .addTo(disposables)

        // Follow and unfollow are both logged as onboarding events. Each also sends a "fandom"
        // search result click, but only while the search box holds text.
        viewModel.selectionStateChanges
            .subscribe {
                when (it) {
                    is InterestFollow -> {
                        eventsProvider.appOnboardingEvents()
                            .followSlot(it.interestId,
                                it.interestPosition,
                                it.sourceComponent)
                        if (searchBar.getInput().text.isNotEmpty()) {
                            searchViewModel.sendSearchResultClickEvent("fandom", it.interestId)
                        }
                    }
                    is InterestUnfollow -> {
                        eventsProvider.appOnboardingEvents()
                            .unfollowSlot(it.interestId,
                                it.interestPosition,
                                it.sourceComponent)
                        if (searchBar.getInput().text.isNotEmpty()) {
                            searchViewModel.sendSearchResultClickEvent("fandom", it.interestId)
                        }
                    }
                    is InterestSelectionComplete -> {
                        eventsProvider.appOnboardingEvents()
                            .completeOnboarding(it.interestCount)
                    }
                }
            }
            .addTo(disposables)

        // Every text change is sent both to search tracking and to the TextInputViewModel.
        // observeQuery reads the latter.
        searchBar.getInput()
            .textChanges()
            .map { it.toString() }
            .subscribe {
                searchViewModel.onSearchPerformed(SearchPerformedData(it))
                textInputViewModel.publishText(it)
            }
            .addTo(disposables)

        // The first fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing back stack.
        if (savedInstanceState == null) {
            showFragment(InterestFragmentType.VERTICALS_AB_TEST, true)
        }
    }

    /**
     * Every call replaces the content and adds a back stack entry tagged with fragmentTag. With
     * useVerticalsAB the fragment slides in from the bottom. Otherwise there is no enter or exit
     * animation, and only the pop animations apply.
     */
    private fun showFragment(fragmentType: InterestFragmentType, useVerticalsAB: Boolean = false) {
        val transaction = supportFragmentManager.beginTransaction()
        if (useVerticalsAB) {
            transaction.setCustomAnimations(R.anim.slide_in_bottom,
                R.anim.fade_out,
                R.anim.delayed_fade_in,
                R.anim.fade_out)
        } else {
            transaction.setCustomAnimations(0, 0, R.anim.delayed_fade_in, R.anim.fade_out)
        }
        transaction.replace(R.id.content, fragmentType.getFragment("onboarding"))
            .addToBackStack(fragmentType.fragmentTag)
            .commit()
    }

    private fun registerTransitionListener() {
        window.enterTransition.addListener(transitionListener)
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * After the search bar expands: log the event, show the GRID fragment, focus the input, clear
     * the tracked query with null, then open the keyboard.
     */
    override fun onAfterExpandAnimation() {
        eventsProvider.appOnboardingEvents()
            .activateSearch()
        showFragment(InterestFragmentType.GRID)
        searchBar.getInput().requestFocus()
        searchViewModel.onSearchQueryChanged(null)
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(searchBar.getInput(), InputMethodManager.SHOW_IMPLICIT)
    }

    private fun showProgressDialog() {
        ProgressDialogFragment().show(supportFragmentManager,
            ProgressDialogFragment::class.java.simpleName)
    }

    /**
     * commitAllowingStateLoss lets the removal go through even if it arrives after the activity
     * state was saved.
     */
    private fun removeProgressDialog() {
        val progressDialog =
            supportFragmentManager.findFragmentByTag(ProgressDialogFragment::class.java.simpleName)
        progressDialog?.let {
            supportFragmentManager
                .beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }
    }

    private fun bindAppBarAlpha() {
        val findYourFandomsText = findViewById<View>(R.id.find_your_text)
        val findFandomsTitle = findViewById<View>(R.id.find_fandoms)
        val follow = findViewById<View>(R.id.follow)
        // Example: totalScrollRange 300 gives roundFalloffMax 200. An offset of 0 gives alpha 1,
        // an offset of -100 gives 0.5, and -200 or below is clamped to 0 by max. The follow label
        // gets 1 minus that value.
        disposables.add(appBarLayout.offsetChanges()
            .hide()
            .subscribe {
                // Header texts fade out while collapsing, the follow label fades in
                val roundFalloffMax = (appBarLayout.totalScrollRange * 1f / 1.5f)
                val progressAlpha = max(0f, (roundFalloffMax + it) / roundFalloffMax)
                findYourFandomsText.alpha = progressAlpha
                findFandomsTitle.alpha = progressAlpha
                follow.alpha = 1f - progressAlpha
            })
    }

    /**
     * The first fragment is also on the back stack, so a count of 1 means popping would leave an
     * empty container. In that case the activity finishes instead.
     */
    private fun popOrFinish() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    /**
     * A drag callback that always returns false stops the app bar from being dragged by touching
     * it directly.
     */
    private fun disableAppBarDragging() {
        val layoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        val behaviour = layoutParams.behavior as AppBarLayout.Behavior
        behaviour.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
        })
    }

    override fun getInterests(): Observable<List<InterestViewModel>> = viewModel.interestsList

    /**
     * Collapses the app bar, with animation, before the search bar expands over it.
     */
    override fun onPreExpandAnimation() {
        appBarLayout.setExpanded(false, true)
    }

    /**
     * The listener is removed and every subscription disposed before super.onDestroy, so no stream
     * callback touches the destroyed views.
     */
    override fun onDestroy() {
        window.enterTransition.removeListener(transitionListener)
        searchBar.clearListener()
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Emits the text published from the search input in onCreate.
     */
    override fun observeQuery(): Observable<String> = textInputViewModel.text

    /**
     * Hands out the presenter's interestPicker as the selection controller.
     */
    override fun getSelectionController(): InterestActions = viewModel.interestPicker

    override fun getLocalVerticals(): Observable<List<Vertical>> = viewModel.verticals

    override fun onResume() {
        super.onResume()
        // Restores the search bar margins on return when it was left expanded.
        searchBar.resetMarginsIfExpanded()
    }
}
