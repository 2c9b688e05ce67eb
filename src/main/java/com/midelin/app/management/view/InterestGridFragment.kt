/*
 * Shows searched interests in a three-column grid. On view creation it finds a
 * SearchableInterestController on its activity or parent fragment, builds its injection component
 * with it, and receives the adapter, empty-state injector and presenter. Each search result then
 * goes through the empty-state injector together with a no-results item, into the adapter, and the
 * list scrolls to the top. The presenter is attached after that subscription, and destroying the
 * view detaches it and clears subscriptions.
 */
package com.midelin.app.management.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midelin.app.FandomApplication
import com.midelin.app.R
import com.midelin.app.extensions.bindView
import com.midelin.app.management.InterestSelectionSpacingDecoration
import com.midelin.app.management.data.EmptyStateInjector
import com.midelin.app.management.di.InterestGridFragmentComponent
import com.midelin.app.management.di.InterestGridFragmentScope
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.requireAdapter
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.recycler.adapter.GenericItem
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class InterestGridFragment : Fragment() {
    @InterestGridFragmentScope
    @Inject
    lateinit var adapter: Adapter

    @Inject
    lateinit var emptyStateInjector: EmptyStateInjector

    @InterestGridFragmentScope
    @Inject
    lateinit var presenter: InterestGridPresenter

    private val interestList: RecyclerView by bindView(R.id.interest_list)
    private val disposable: CompositeDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_interest_grid, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run first: the lateinit fields read below are only set by this injection, and
        // reading them earlier throws UninitializedPropertyAccessException.
        onCreateComponent()
        initInterestList(adapter)

        presenter.searchInterestObservable()
            .map {
                emptyStateInjector.inject(
                    it,
                    GenericItem(
                        title = getString(R.string.interest_search_no_results_label),
                        description = getString(R.string.interest_search_no_results_content)
                    )
                )
            }
            .doAfterNext { interestList.scrollToPosition(0) }
            .subscribe(adapter::call)
            .addTo(disposable)

        // Called after the search subscription exists, so results the presenter emits once
        // attached reach the adapter.
        presenter.attachView()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (enter) {
            AnimationUtils.loadAnimation(context, R.anim.delayed_fade_in)
        } else {
            AnimationUtils.loadAnimation(context, R.anim.fade_out)
        }
    }

    private fun initInterestList(interestListAdapter: Adapter) {
        val interestListLayoutManager = GridLayoutManager(requireContext(), INTEREST_SPAN_COUNT)

        interestListLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // With three spans, ordinary items take one cell each, giving three per row; an item
            // of view type 1000 takes all three.
            override fun getSpanSize(position: Int): Int {
                // Empty state spans whole line
                return if (interestList.requireAdapter().getItemViewType(position) == 1000)
                    INTEREST_SPAN_COUNT
                else 1
            }
        }

        interestList.layoutManager = interestListLayoutManager
        // Gets the same span count as the layout manager, plus side and top spacing read from
        // dimension resources.
        interestList.addItemDecoration(
            InterestSelectionSpacingDecoration(
                INTEREST_SPAN_COUNT,
                resources.getDimensionPixelSize(R.dimen.interest_selection_spacing),
                resources.getDimensionPixelSize(R.dimen.interest_selection_top_spacing)
            )
        )
        interestList.adapter = interestListAdapter
    }

    private fun onCreateComponent() {
        // The activity is checked before the parent fragment; if neither implements the interface,
        // the fragment fails fast with IllegalStateException.
        val parentController =
            (activity as? SearchableInterestController)
                ?: (parentFragment as? SearchableInterestController)
                ?: throw IllegalStateException("Parent component has to implement SearchableInterestController")

        FandomApplication
            .app(requireContext())
            .appComponent()
            .interestGridFragmentComponent(
                InterestGridFragmentComponent.InterestGridFragmentModule(
                    interestController = parentController
                )
            )
            .inject(this)
    }

    override fun onDestroyView() {
        presenter.detachView()
        // clear rather than dispose keeps the CompositeDisposable reusable. The same instance
        // outlives the view and gets new subscriptions if the view is created again.
        disposable.clear()
        super.onDestroyView()
    }

    companion object {
        /**
         * Used for the grid layout and the spacing decoration, and as the full-row span in the
         * lookup.
         */
        private const val INTEREST_SPAN_COUNT = 3

        fun newInstance(): InterestGridFragment = InterestGridFragment()
    }
}
