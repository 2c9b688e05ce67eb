/*
 * Switches a ViewAnimator's displayed child. When the target differs from the current child, the
 * target's bottom padding is first set to the theme's actionBarSize, and the host callback can be
 * asked to refresh the action bar.
 */
package app.core;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.ViewAnimator;

import app.host.ThreadHostCallback;

public class ViewAnimatorUtils {

    private static void setBottomPaddingToActionBarSize(ViewAnimator animator, int displayedChild) {
        // Pads the bottom of the child by the height of the action bar.
        TypedArray styledAttributes =
                animator.getContext().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        // Falls back to 0 when the theme lacks the attribute. The TypedArray must be recycled
        // after use.
        int actionBarSize = styledAttributes.getDimensionPixelSize(0, 0);
        styledAttributes.recycle();

        // Replaces only the bottom padding and keeps the other three sides.
        View child = animator.getChildAt(displayedChild);
        child.setPadding(
                child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), actionBarSize);
    }

    public static void switchChild(ViewAnimator viewAnimator, ThreadHostCallback hostDelegate, int fromIndex, int toIndex) {
        // Equal indexes skip the padding and the action bar update. From here, updateActionBar is
        // always requested.
        switchChildWithPadding(viewAnimator, hostDelegate, toIndex, toIndex == fromIndex, true);
    }

    public static void switchChildWithPadding(ViewAnimator viewAnimator, ThreadHostCallback hostDelegate, int toIndex, boolean fromSame, boolean updateActionBar) {
        if (!fromSame) {
            setBottomPaddingToActionBarSize(viewAnimator, toIndex);

            if (updateActionBar) {
                hostDelegate.updateActionBar();
            }
        }

        viewAnimator.setDisplayedChild(toIndex);
    }
}
