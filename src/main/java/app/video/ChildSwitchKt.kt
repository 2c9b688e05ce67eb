/*
 * ViewAnimator extensions that show a child by ordinal, mapping first through fourth to the
 * zero-based indexes 0 to 3 through private helpers.
 */
package app.video

import android.widget.ViewAnimator

fun ViewAnimator.showFourth() = displayFourth()

fun ViewAnimator.showThird() = displayThird()

fun ViewAnimator.showFirst() = displayFirst()

fun ViewAnimator.showSecond() = displaySecond()

private fun ViewAnimator.displayFourth() = setDisplayedChild(3)

private fun ViewAnimator.displayThird() = setDisplayedChild(2)

private fun ViewAnimator.displayFirst() = setDisplayedChild(0)

private fun ViewAnimator.displaySecond() = setDisplayedChild(1)
