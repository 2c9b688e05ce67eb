/*
 * Shows a horizontal, snapping featured list and a rebuilt stack of vertical views, each opening
 * the vertical activity from its "see all" click. onViewCreated resolves the controller, sets up
 * the list, then subscribes to the repository's visible and merged interest streams. The outer
 * scroll position and featured-list scroll events are pushed back into the repository.
 * Subscriptions live in two composite disposables that are cleared in onDestroyView, along with
 * detaching the snap helper.
 */
package app.interests.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.midelin.app.R
import app.core2.ScopedFragment
import com.midelin.app.databinding.FragmentInterestCarouselBinding
import app.interests.controller.InterestControllerHolder
import com.midelin.app.interests.data.Vertical
import app.list.CategoryListAdapter
import app.list.disposeAll
import com.midelin.app.management.vertical.InterestVerticalActivity
import com.jakewharton.rxbinding3.recyclerview.scrollEvents
import com.midelin.core.scheduler.SchedulerProvider
import app.ui.extensions.addTo
import app.ui.extensions.setVisibleOrGone
import com.cydanix.commons.extensions.viewBinding
import app.ui.extensions.withArguments
import app.verticals.VerticalInterests
import com.jakewharton.rxbinding3.view.scrollChangeEvents
import vignette.VignetteUrlBuilder
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject

class InterestCarouselFragment : ScopedFragment(R.layout.fragment_interest_carousel) {

    private var abTestEnabled = false

    private val viewModel: InterestListRepository by inject()
    private val controllerHolder: InterestControllerHolder by inject()
    private val adapter: CategoryListAdapter by inject()
    private val vignette: VignetteUrlBuilder by inject()
    private val schedulers: SchedulerProvider by inject()
    /**
     * Calls disposeAll on the featured list just before the binding is cleared, while the view
     * still exists.
     */
    private val binding: FragmentInterestCarouselBinding by viewBinding(
        FragmentInterestCarouselBinding::bind,
        justBeforeClear = { binding -> disposeAll(binding.featuredInterestList) }
    )

    private val disposable = CompositeDisposable()
    /**
     * Kept apart from disposable so that rebuilding the verticals drops only the old click
     * subscriptions and leaves the data streams running.
     */
    private val verticalClicksDisposable = CompositeDisposable()
    private val snapHelper = LinearSnapHelper()

    companion object {
        // onViewCreated reads "ab_test" back, and addInterestVerticals reads "source_key". A null
        // source is stored and read back as null.
        fun newInstance(shouldUseAbTest: Boolean, source: String?): InterestCarouselFragment {
            return InterestCarouselFragment().withArguments(
                "ab_test" to shouldUseAbTest,
                "source_key" to source
            )
        }
    }

    private fun addInterestVerticals(verticals: List<VerticalInterests>) {
        // Each emission rebuilds every vertical view, so clicks and views are cleared first to
        // keep them from piling up.
        verticalClicksDisposable.clear()
        binding.interestContainer.removeAllViews()
        verticals.forEach { vertical ->
            val interestVertical = InterestsVerticalView(requireContext())
            binding.interestContainer.addView(interestVertical)
            interestVertical.bind(vertical.vertical,
                vertical.interests,
                viewModel.getSelectionController(),
                vignette,
                source = arguments?.getString("source_key"))
            // Null clicks are ignored, so only a real vertical opens the activity.
            interestVertical.seeAllClicks()
                .subscribe { vertical -> vertical?.let { openVerticalActivity(it) } }
                .addTo(verticalClicksDisposable)
        }
    }

    private fun openVerticalActivity(vertical: Vertical) {
        startActivity(
            InterestVerticalActivity.newIntent(
                requireContext(),
                vertical,
                viewModel.hasPendingChanges()
            )
        )
    }

    private fun attachInterestController() {
        // The activity is checked before the parent fragment. If neither implements the interface,
        // the fragment fails immediately rather than running without a controller.
        val interestController: InterestController = (activity as? InterestController)
                ?: (parentFragment as? InterestController)
                ?: throw IllegalStateException("Parent component has to implement InterestController")

        controllerHolder.interestController = interestController
    }

    private fun setupFeaturedList(adapter: CategoryListAdapter) {
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.featuredInterestList.layoutManager = layoutManager
        binding.featuredInterestList.adapter = adapter
        // LinearSnapHelper settles the item closest to the centre after a fling. It is detached
        // again in onDestroyView.
        snapHelper.attachToRecyclerView(binding.featuredInterestList)
    }

    override fun onDestroyView() {
        disposable.clear()
        verticalClicksDisposable.clear()
        snapHelper.attachToRecyclerView(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before any stream is subscribed, so a missing controller throws before any work
        // starts.
        attachInterestController()
        abTestEnabled = arguments?.getBoolean("ab_test", false) ?: false

        setupFeaturedList(adapter)

        // Work is done on io and delivered on main. For each list, the header and list are shown,
        // the adapter gets the items, and then the list scrolls back to position 0.
        viewModel.observeVisibleInterests()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .doAfterNext { binding.featuredInterestList.scrollToPosition(0) }
            .doOnNext {
                binding.featuredHeader.setVisibleOrGone(true)
                binding.featuredInterestList.setVisibleOrGone(true)
            }
            .subscribe(adapter::setItems)
            .addTo(disposable)

        viewModel.observeMergedInterests()
            .subscribe { addInterestVerticals(it) }
            .addTo(disposable)

        binding.scrollView.scrollChangeEvents()
            .map { it.scrollY }
            .subscribe(viewModel::setPosition)
            .addTo(disposable)

        // Mapping to Unit sends the refresh subject a bare signal for each scroll event.
        binding.featuredInterestList.scrollEvents()
            .map { }
            .subscribe { viewModel.getRefreshSubject().onNext(it) }
            .addTo(disposable)
    }
}
