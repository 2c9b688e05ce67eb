/*
 * Shows a three-column grid of interests for the single vertical passed in the launching intent.
 * onCreate reads the vertical and the onboarding flag and writes them into the shared
 * InterestSelectionState. It then builds the toolbar and list, attaches itself to the injected
 * presenter and asks it to load. Results come back through onItems, which sends them to
 * CategoryListAdapter together with a no-results item passed to ListFallbacks.withFallback.
 * onError opens a separate interest screen, and the presenter is detached in onDestroy.
 */
package com.midelin.app.management.vertical

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core2.ScopedActivity
import app.interests.presentation.GridSpacingDecoration
import app.interests6.InterestsPresenter
import app.interests6.InterestSelectionState
import app.list.CategoryListAdapter
import app.list.GenericItem
import app.list.ListItem
import app.list.attachToActivity
import app.push.listener.PushListener
import com.midelin.app.extensions.bindView
import app.ui.extensions.nonNullAdapter
import app.verticals.ListFallbacks
import com.midelin.app.R
import com.midelin.app.interest.InterestActivity
import com.midelin.app.interests.data.Vertical
import org.koin.android.ext.android.inject

/**
 * Activity listing the interests of a single vertical.
 */
class InterestVerticalActivity : ScopedActivity(), PushListener {

    private val presenter: InterestsPresenter by inject()
    /**
     * Shared selection state, filled in applyInterestState before presenter.loadData is called.
     */
    private val selectionStore: InterestSelectionState by inject()
    private val adapter: CategoryListAdapter by inject()
    private val listFallbacks: ListFallbacks by inject()

    private val recyclerView: RecyclerView by bindView(R.id.vertical_interest_list)

    private fun setupRecyclerView() {
        // This span count of 3 must match the count given to GridSpacingDecoration and the
        // full-row span returned for view type 1000.
        val layoutManager = GridLayoutManager(this, 3)
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            // View type 1000 spans the whole row.
            override fun getSpanSize(position: Int) =
                    if (recyclerView.nonNullAdapter.getItemViewType(position) == 1000) 3 else 1
        })

        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(adapter)
        recyclerView.addItemDecoration(GridSpacingDecoration(3,
                spacing = resources.getDimensionPixelSize(R.dimen.interest_selection_spacing),
                extraTopSpacing = resources.getDimensionPixelSize(R.dimen.interest_selection_top_spacing)
        ))
    }

    private fun setupToolbar(vertical: Vertical) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = vertical.localizedName(resources)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back_button)
        toolbar.setNavigationOnClickListener { navigateBack(it) }
    }

    private fun navigateBack(view: View) {
        finish()
    }

    private fun applyInterestState(vertical: Vertical, isFromOnboarding: Boolean) {
        selectionStore.vertical = vertical
        // The selected field mirrors the onboarding flag, which defaults to false when the extra
        // is absent.
        selectionStore.selected = isFromOnboarding
    }

    override fun onItems(items: List<ListItem>) {
        adapter.setItems(listFallbacks.withFallback(items, GenericItem(
                label = getString(R.string.interest_search_no_results_label),
                content = getString(R.string.interest_search_no_results_content)
        )))
    }

    /**
     * An error tied to an interest opens that interest's own screen instead of showing anything in
     * this list.
     */
    override fun onError(interestId: String) {
        startActivity(InterestActivity.newIntent(this, interestId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails fast when the extra is missing or is not a Vertical, since both the toolbar title
        // and the selection state depend on it.
        val vertical = intent.getParcelableExtra<Parcelable>("vertical") as? Vertical
                ?: throw IllegalArgumentException("Expecting vertical argument")
        val isFromOnboarding = intent.getBooleanExtra("is-from-onboarding", false)

        // Runs before loadData so the selection state already holds this vertical when data is
        // requested.
        applyInterestState(vertical, isFromOnboarding)

        setContentView(R.layout.activity_interest_vertical)
        setupToolbar(vertical)
        setupRecyclerView()

        // The view is attached before loading so that results reaching onItems have a view to
        // update; onDestroy detaches it before the activity is destroyed.
        presenter.attachView(this)

        presenter.loadData()
        attachToActivity(recyclerView)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    companion object {

        /**
         * These extra keys must match the ones onCreate reads, or onCreate throws on the missing
         * vertical.
         */
        fun newIntent(context: Context, vertical: Vertical, isFromOnboarding: Boolean): Intent {
            val intent = Intent(context, InterestVerticalActivity::class.java)
            intent.putExtra("vertical", vertical)
            intent.putExtra("is-from-onboarding", isFromOnboarding)
            return intent
        }
    }
}
