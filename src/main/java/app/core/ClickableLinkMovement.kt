/*
 * Lets a TextView react to taps on ClickableSpans. A press selects the range of the span under the
 * finger as a highlight, and a release runs that span's onClick. Touches elsewhere clear the
 * selection and return false, so the view handles them.
 */
package app.core

import android.text.Selection
import android.text.Spannable
import android.text.method.BaseMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Movement method that passes touches on [ClickableSpan]s to their click handlers.
 */
object ClickableLinkMovement : BaseMovementMethod() {

    override fun canSelectArbitrarily(): Boolean = false

    override fun initialize(widget: TextView, text: Spannable) {
        Selection.removeSelection(text)
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_UP -> {
                // Maps view coordinates into layout text space: x=50 with padding 10 and scrollX 0
                // gives 40.
                val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
                val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY

                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())

                // When spans overlap, only the first one found is used.
                val link = buffer.getSpans(off, off, ClickableSpan::class.java)

                if (link.isNotEmpty()) {
                    if (event.actionMasked == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget)
                    } else {
                        Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]))
                    }
                    return true
                } else {
                    Selection.removeSelection(buffer)
                }
            }
        }
        return false
    }
}
