package app.ui.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class IgnoredTagSpacingDecoration(
    private val spanCount          : Int,
          private val spacing      : Int,
    private val ignoreTags         : List<String>
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
            view: View,
          parent: RecyclerView,
           state: RecyclerView.State
    ) {

        // Views tagged with an ignored tag leave outRect unchanged and get no spacing.
        if(ignoreTags.contains(view.tag)) return
        val position = parent.getChildAdapterPosition(view)
        //calculate column position
        val column = position % spanCount
        //Spacing is the included width for each item
        outRect.left  = spacing - column * spacing / spanCount
        // With spanCount 3 and spacing 30, columns get left/right 30/10, 20/20 and 10/30. Every
        // column is 40 wide and inner gaps stay 30.
        outRect.right = (column + 1) * spacing / spanCount
        //half gutter at the top and bottom of every row
        outRect.top    = spacing / 2
        outRect.bottom = spacing / 2

    }

}
