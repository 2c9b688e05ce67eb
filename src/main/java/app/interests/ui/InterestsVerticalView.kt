/*
 * Shows one interest vertical as a header, a see-all link and a three-column grid of at most nine
 * interests. bind fills the view. seeAllClicks maps each click to the most recently bound vertical
 * and drops clicks made before any bind. On detach, the grid goes to disposeVisible before the
 * framework detach runs.
 */
package app.interests.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.interests.presentation.InterestActions
import app.interest2.VerticalInterestItem
import app.list.CategoryListAdapter
import app.list.disposeVisible
import app.ui.extensions.dpToPx
import app.ui.extensions.empty
import com.midelin.app.R
import com.midelin.app.interests.data.Vertical
import com.jakewharton.rxbinding3.view.clicks
import interests.model.InterestViewModel
import io.reactivex.Observable
import vignette.VignetteUrlBuilder

class InterestsVerticalView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val headerView: TextView
    private val seeAllView: TextView
    private val recyclerView: RecyclerView

    private var vertical: Vertical? = null

    private var verticalId = String.empty
    /**
     * Converted once at construction; the same value sets the spacing decoration and is passed
     * into each grid item.
     */
    private val verticalPadding = 12.dpToPx()

    init {
        View.inflate(context, R.layout.interest_vertical, this)
        headerView = findViewById(R.id.vertical_header)
        seeAllView = findViewById(R.id.vertical_see_all)
        recyclerView = findViewById(R.id.vertical_recycler_view)
    }

    fun bind(vertical: Vertical, interests: List<InterestViewModel>, selectionInterface: InterestActions, vignette: VignetteUrlBuilder, source: String?) {
        this.vertical = vertical
        verticalId = vertical.slug
        headerView.text = vertical.localizedName(getResources())

        val adapter: CategoryListAdapter = createAdapter(selectionInterface, vignette, verticalPadding, source)
        recyclerView.adapter = adapter

        val columns = 3
        // bind can run many times on the same view, so the spacing decoration is added only once;
        // without this check each rebind would add another copy of the spacing.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(
                VerticalSpacingDecoration(verticalPadding, columns)
            )
        }
        recyclerView.layoutManager = GridLayoutManager(context, columns, RecyclerView.VERTICAL, false)
        // Only the first nine interests are shown, filling three rows of three columns; for
        // example, 14 interests show 9, and 4 show all 4.
        adapter.setItems(interests.take(9))
    }

    private fun createAdapter(selectionInterface: InterestActions, vignette: VignetteUrlBuilder, verticalPadding: Int, source: String?): CategoryListAdapter {
        return CategoryListAdapter(
            listOf(
                VerticalInterestItem(selectionInterface, vignette, verticalPadding, source)
            )
        )
    }

    fun seeAllClicks(): Observable<Vertical?> {
        // vertical is read when each click happens, so after a rebind, later clicks report the new
        // vertical.
        return seeAllView.clicks()
            .filter { vertical != null }
            .map { vertical }
    }

    override fun onDetachedFromWindow() {
        disposeVisible(recyclerView)
        super.onDetachedFromWindow()
    }
}
