package app.di18

import com.midelin.app.R

/**
 * The attribute sets the app's own views read from their layout attributes.
 */
object StyleableIds {
    @JvmField
    val titleTextViewAttrs: IntArray = R.styleable.TitleTextView

    @JvmField
    val scalableTitleTextViewAttrs: IntArray = R.styleable.ScalableTitleTextView

    @JvmField
    val ProportionalFrameLayout: IntArray = R.styleable.ProportionalFrameLayout

    @JvmField
    val TextViewTopBorder: IntArray = R.styleable.TextViewTopBorder
}
