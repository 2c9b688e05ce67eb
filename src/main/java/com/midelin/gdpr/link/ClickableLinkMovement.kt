package com.midelin.gdpr.link

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/**
 * Link movement that hands a tap on a span of [spanClass] to [handleClick]; a tap the subclass
 * does not handle goes on to the default link behaviour.
 */
abstract class ClickableLinkMovement<T : Any>(private val spanClass: Class<T>) : LinkMovementMethod() {

    protected abstract fun handleClick(widget: TextView, link: T): Boolean

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
            val link = buffer.getSpans(offset, offset, spanClass).firstOrNull()
            if (link != null && handleClick(widget, link)) {
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
