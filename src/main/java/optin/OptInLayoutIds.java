/*
 * Holds the layout resource id that OptInDialogFragment inflates.
 */
package optin;

import com.midelin.app.R;

public final class OptInLayoutIds {
    public static final int layoutId = R.layout.opt_in_dialog;
}
