/*
 * A dialog that cannot be cancelled, uses the platform's title-less fullscreen theme, and passes
 * every key event to the given Activity.
 */
package fullscreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class FullscreenDialog extends Dialog implements DialogInterface.OnKeyListener {
    private Activity activity;

    public FullscreenDialog(Activity activity, Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.activity = activity;
        setCancelable(false);
        setOnKeyListener(this);
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning the Activity's result tells the dialog whether the key was handled, so Back
        // and other keys are processed by the Activity instead of the dialog.
        return activity.dispatchKeyEvent(event);
    }
}
