/*
 * Shows a horizontally snapping carousel of featured interests above a vertical list of
 * per-vertical interest sections. When the view is created, the fragment first injects its
 * dependencies through a component built from the hosting InterestController. It then subscribes
 * to presenter streams: featured items feed the adapter on the main scheduler, vertical interests
 * rebuild the section views, and scroll events from both the nested scroll view and the carousel
 * are sent back to the presenter. Every subscription goes into one CompositeDisposable, which
 * onDestroyView clears while also detaching the snap helper.
 */
package com.midelin.app.management.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.midelin.app.FandomApplication
import com.midelin.app.R
import com.midelin.app.interests.data.Vertical
import com.midelin.app.management.data.VerticalInterests
import com.midelin.app.management.di.InterestCarouselFragmentComponent
import com.midelin.app.management.di.InterestCarouselFragmentScope
import com.midelin.app.management.vertical.InterestVerticalActivity
import com.midelin.app.shared.IntentProvider
import com.midelin.app.tracking.Tracker
import com.midelin.app.vignette.Vignette
import com.midelin.core.scheduler.SchedulerProvider
import com.jakewharton.rxbinding3.core.RxNestedScrollView
import com.jakewharton.rxbinding3.recyclerview.RxRecyclerView
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.setVisible
import com.cydanix.commons.extensions.withArgs
import com.cydanix.commons.recycler.adapter.Adapter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

class InterestCarouselFragment : Fragment() {

    @InterestCarouselFragmentScope @Inject lateinit var adapter: Adapter
    @InterestCarouselFragmentScope @Inject lateinit var presenter: InterestCarouselPresenter
    @Inject lateinit var intentProvider: IntentProvider
    @Inject lateinit var tracker: Tracker
    @Inject lateinit var vignette: Vignette
    @Inject lateinit var schedulerProvider: SchedulerProvider

    private lateinit var featuredCarousel: RecyclerView
    private lateinit var nestedScrollView: NestedScrollView
    private lateinit var featuredHeader: TextView
    private lateinit var interestContainer: LinearLayout

    private var shouldUseAbTest = false

    /**
     * clear() rather than dispose() is used in onDestroyView, so the same container can accept new
     * subscriptions when the view is created again.
     */
    private val disposable = CompositeDisposable()
    /**
     * One helper lives as long as the fragment; it is attached to each new carousel and detached
     * when that view is destroyed.
     */
    private val snapHelper = PagerSnapHelper()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_interest_carousel, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before any injected lateinit field below is read, or that access throws.
        onCreateComponent()
        // Missing arguments or a missing key both give false, because null == true is false.
        shouldUseAbTest = arguments?.getBoolean(KEY_AB_TEST, false) == true
        featuredCarousel = view.findViewById(R.id.featured_interest_list)
        nestedScrollView = view.findViewById(R.id.scroll_view)
        featuredHeader = view.findViewById(R.id.featured_header)
        interestContainer = view.findViewById(R.id.interest_container)

        initFeaturedInterestCarousel(adapter)
        // doOnNext runs before the adapter::call subscriber and doAfterNext runs after it, so the
        // header and carousel are shown first and the scroll reset to 0 happens once the new items
        // are in the adapter.
        val observable = presenter.featuredInterestsMerged()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .doAfterNext { featuredCarousel.scrollToPosition(0) }
                .doOnNext {
                    featuredHeader.setVisible(true)
                    featuredCarousel.setVisible(true)
                }
        observable.subscribe(adapter::call)
                .addTo(disposable)

        presenter.verticalInterests()
                .subscribe { addInterestVerticals(it.toMutableList()) }
                .addTo(disposable)

        // Only the vertical offset reaches the presenter.
        RxNestedScrollView.scrollChangeEvents(nestedScrollView)
                .map { it.scrollY }
                .subscribe(Consumer(presenter::onScrollEventOffset))
                .addTo(disposable)

        // map {} turns each event into Unit, so the presenter's scroll observer gets a bare signal
        // with no event details.
        RxRecyclerView.scrollEvents(featuredCarousel)
                .map { }
                .subscribe { presenter.scrollObserver().onNext(it) }
                .addTo(disposable)
    }

    private fun addInterestVerticals(verticalInterests: MutableList<VerticalInterests>) {
        // Clearing first makes each emission replace the sections rather than append to them.
        interestContainer.removeAllViews()
        for (interests in verticalInterests) {
            val interestVerticalView = InterestVerticalView(requireContext())
            interestContainer.addView(interestVerticalView)
            interestVerticalView.populateView(interests.vertical, interests.interests, presenter.interestSelectionInterface, vignette)
            // These click subscriptions share the fragment's disposable and are released with the
            // others in onDestroyView.
            interestVerticalView.seeAllClicks().subscribe(::openSeeAll).addTo(disposable)
        }
    }

    private fun openSeeAll(vertical: Vertical) {
        startActivity(requireContext().let {
            InterestVerticalActivity.getIntent(it, vertical, presenter.isOnboarding)
        })
    }

    private fun initFeaturedInterestCarousel(featuredInterestAdapter: Adapter) {
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

        with(featuredCarousel) {
            this.layoutManager = layoutManager
            adapter = featuredInterestAdapter
        }
        // The snap helper makes a fling settle on a single item, like a pager.
        snapHelper.attachToRecyclerView(featuredCarousel)
    }

    private fun onCreateComponent() {
        // The activity is checked first, then the parent fragment; if neither implements
        // InterestController, the fragment fails here instead of later during injection.
        val controller = activity as? InterestController
                ?: parentFragment as? InterestController
                ?: throw IllegalStateException("Parent component has to implement InterestController")
        with(FandomApplication) {
            app(requireContext())
                    .appComponent()
                    .interestCarouselFragmentComponent(InterestCarouselFragmentComponent.InterestCarouselFragmentModule(controller))
                    .inject(this@InterestCarouselFragment)
        }
    }

    override fun onDestroyView() {
        disposable.clear()
        // Detaching removes the helper's listeners from the old carousel so it can be attached to
        // the next view's carousel.
        snapHelper.attachToRecyclerView(null)
        super.onDestroyView()
    }

    companion object {
        private const val KEY_AB_TEST = "ab_test"

        /**
         * The flag is stored in the arguments under KEY_AB_TEST and read back in onViewCreated, so
         * it survives fragment recreation.
         */
        fun newInstance(shouldUseAbTest: Boolean) =
                InterestCarouselFragment().withArgs(KEY_AB_TEST to shouldUseAbTest)
    }
}
