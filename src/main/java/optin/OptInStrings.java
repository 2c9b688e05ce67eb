/*
 * Maps the dialog's title, body and button labels to string resource ids, read by
 * OptInDialogFragment.
 */
package optin;

import com.midelin.app.R;

public final class OptInStrings {
    public static final int titleText = R.string.tracking_opt_in_title;
    public static final int bodyText = R.string.tracking_opt_in_body;
    public static final int rejectLabel = R.string.tracking_opt_in_reject;
    public static final int acceptLabel = R.string.tracking_opt_in_accept;
}
