/*
 * Small view helpers that cap a measure spec's size and set the enabled state across a group.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    /**
     * Keeps the mode and lowers only the size. For example, AT_MOST 800 with max 500 becomes
     * AT_MOST 500, and a max of 0 or less means no cap.
     */
    public static int limitMeasureSpec(int spec, int max) {
        int specSize = View.MeasureSpec.getSize(spec);
        if (max > 0 && max < specSize) {
            return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.getMode(spec));
        } else {
            return spec;
        }
    }

    /**
     * Sets the group and its direct children only; deeper descendants are not visited.
     */
    public static void setEnabledRecursively(ViewGroup view, boolean enabled) {

        view.setEnabled(enabled);

        for (int i = 0; i < view.getChildCount(); ++i) {
            view.getChildAt(i).setEnabled(enabled);
        }
    }
}
