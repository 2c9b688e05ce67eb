/*
 * Shows interests in a three-column grid fed by the presenter's interest stream. On view creation
 * it first makes the hosting activity or parent fragment the holder's interest controller, then
 * builds the grid, subscribes to the stream and only then attaches the presenter, because the
 * presenter publishes through a subject that drops items sent before anyone subscribes. Each list
 * gets a no-results fallback item, goes to the adapter, is reported for search impressions and is
 * then scrolled to the top. Destroying the view detaches the presenter and clears these
 * subscriptions.
 */
package app.interests.ui

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core2.ScopedFragment
import app.interests.controller.InterestControllerHolder2
import app.interests.presentation.GridSpacingDecoration
import app.list.CategoryListAdapter
import app.list.GenericItem
import app.list.attachToFragment
import app.tracking.presentation.SearchTrackingViewModel
import app.ui.extensions.addTo
import app.ui.extensions.nonNullAdapter
import app.ui.extensions.withArguments
import app.verticals.ListFallbacks
import com.midelin.app.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import com.midelin.app.extensions.bindView

class InterestGridFragment : ScopedFragment(R.layout.fragment_interest_grid) {
    private val listFallbacks: ListFallbacks by inject()
    private val controllerHolder: InterestControllerHolder2 by inject()
    private val interestListController: InterestListPresenter by inject()
    private val interestAdapter: CategoryListAdapter by inject()
    /**
     * Lazily resolved, so the source key is read from the arguments on first use, not at
     * construction.
     */
    private val searchTrackingViewModel: SearchTrackingViewModel by inject { parametersOf(sourceKey) }
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private val interestList: RecyclerView by bindView(R.id.interest_list)

    /**
     * Falls back to "onboarding" when there are no arguments or the stored value is not a String.
     */
    private val sourceKey: String
        get() = getArguments()?.get("source_key") as? String ?: "onboarding"

    /**
     * Runs before the lazily injected presenter is first touched in onViewCreated, so the holder
     * already has its controller by then.
     */
    private fun attachSearchListener() {
        // The activity is checked before the parent fragment; if neither implements
        // InterestsSearchSource, view creation fails with an exception.
        val searchable = (getActivity() as? InterestsSearchSource)
            ?: (getParentFragment() as? InterestsSearchSource)
            ?: throw IllegalStateException("Parent component has to implement SearchableInterestController")
        controllerHolder.interestController = searchable
    }

    private fun setupGrid(adapter: CategoryListAdapter) {
        val gridLayoutManager = GridLayoutManager(requireContext(), 3).apply {
            setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Label rows take the full width of the grid.
                    return when (interestList.nonNullAdapter.getItemViewType(position)) {
                        // With 3 spans, a type-1000 row followed by five items lays out as one
                        // full-width row, then a row of 3 cells and a row of 2.
                        1000 -> 3
                        else -> 1
                    }
                }
            })
        }
        interestList.setLayoutManager(gridLayoutManager)
        // The column count passed to the spacing decoration must stay equal to the layout
        // manager's span count of 3.
        interestList.addItemDecoration(GridSpacingDecoration(3, getResources().getDimensionPixelSize(R.dimen.interest_selection_spacing), getResources().getDimensionPixelSize(R.dimen.interest_selection_top_spacing)))
        interestList.setAdapter(adapter)
    }

    /**
     * Transit and nextAnim are ignored; entering always uses the delayed fade-in and leaving uses
     * the fade-out.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation {
        val context = getContext()
        return if (enter) AnimationUtils.loadAnimation(context, R.anim.delayed_fade_in) else AnimationUtils.loadAnimation(context, R.anim.fade_out)
    }

    override fun onDestroyView() {
        // Stops the presenter's loading pipeline before this fragment drops its own subscription
        // to the results.
        interestListController.detachView()
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        attachSearchListener()
        setupGrid(interestAdapter)

        interestListController
            .getInterestsStream()
            .map {
                // The no-results item is rebuilt from string resources on every emission and
                // handed to listFallbacks together with the loaded list.
                listFallbacks.withFallback(
                    it,
                    GenericItem(
                        label = getString(R.string.interest_search_no_results_label),
                        content = getString(R.string.interest_search_no_results_content)
                    )
                )
            }
            .doAfterNext { interestList.scrollToPosition(0) }
            .subscribe {
                // doAfterNext fires only after this handler returns, so the scroll to the top
                // happens once the adapter already holds the new items.
                interestAdapter.setItems(it)
                searchTrackingViewModel.sendSearchImpressionForItems(it)
            }.addTo(disposables)
        // Must follow the subscribe above, or the first loaded list could be published before
        // anyone listens and be lost.
        interestListController.attachView()
        attachToFragment(interestList)
    }

    companion object {
        /**
         * Stores the source under "source_key", the same key that sourceKey reads back.
         */
        fun newInstance(source: String): InterestGridFragment {
            return InterestGridFragment().withArguments("source_key" to source)
        }
    }
}
