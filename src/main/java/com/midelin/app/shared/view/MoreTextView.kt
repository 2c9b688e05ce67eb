/*
 * Checks whether the text runs past two lines and, if so, rebuilds it as the start of those two
 * lines followed by an ellipsis and an uppercase label set in a bold font through MonospaceSpan.
 */
package com.midelin.app.shared.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import app.ui.common.MonospaceSpan
import com.midelin.app.R
import java.util.Locale

/**
 * TextView that can cut its text after the second line and append a bold "more" label.
 * */
class MoreTextView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        AppCompatTextView(context, attrs, defStyleAttr) {

    fun appendMoreText(more: String) {
        // layout is null until the first layout pass, so this must be called after the view has
        // been laid out.
        if (layout == null || layout.lineCount == 1) {
            return
        }
        if (!isTextTruncated()) {
            return
        }
        var text = getVisibleText().trim()
        val moreLabel = "…${' '}$more"

        // Removes four times the label's length from the end to make room for the label. For
        // example, "more" gives the label "… more" (6 characters), so 24 characters are cut.
        val symbolsToReplace = moreLabel.length * 4
        if (text.length > symbolsToReplace) {
            text = text.substring(0, text.length - symbolsToReplace).trim()
        }

        // If the font cannot be loaded, the text is left unchanged.
        val font = ResourcesCompat.getFont(context, R.font.rubik_bold) ?: return
        val moreLabelSpan = SpannableStringBuilder(text)
            .append("…${' '}")
            .append(more.uppercase(Locale.getDefault()), MonospaceSpan(font), 0)

        setText(moreLabelSpan)
    }

    // Compares the view's full text with the content of its first two lines.
    fun isTextTruncated() = text != getVisibleText()

    private fun getVisibleText(): String {
        val start = layout.getLineStart(0)
        // getLineEnd(1) needs a second line, which appendMoreText checks before calling this.
        val end = layout.getLineEnd(1)
        return text.subSequence(start, end).toString()
    }
}
