/*
 * Shows a long-duration toast built from a string resource id.
 */
package app.discussions.util;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public void showToast(Context context, int messageResource) {
        Toast.makeText(context, messageResource, Toast.LENGTH_LONG).show();
    }
}
