/*
 * Adds vertical spacing around list rows. Every row gets a top gap except history rows after the
 * first, and only the last row gets a bottom gap.
 */
package app.search

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.dpToPx
import com.midelin.app.R

class SearchHistoryItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

  private val spacing = 8.dpToPx()
  private val historyTag = context.getString(R.string.search_history_tag)

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val position = parent.getChildAdapterPosition(view)
    // With no adapter the count is 0, so no position equals -1 and no row gets a bottom gap.
    val itemCount = parent.adapter?.itemCount ?: 0

    // History rows after the first one are laid out without a top gap
    outRect.top = when {
      position == 0 || historyTag != view.tag -> spacing
      else -> 0
    }

    outRect.bottom = when (position) {
      // With 5 items, only position 4 gets the bottom spacing.
      itemCount - 1 -> spacing
      else -> 0
    }
  }

}
