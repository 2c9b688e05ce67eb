/*
 * Holds the view ids OptInDialogFragment looks up in its layout for the title, body and two
 * buttons.
 */
package optin;

import com.midelin.app.R;

public final class OptInViewIds {
    public static final int titleId = R.id.opt_in_title;
    public static final int bodyTextId = R.id.opt_in_body_text;
    public static final int rejectButtonId = R.id.opt_in_reject_button;
    public static final int acceptButtonId = R.id.opt_in_accept_button;
}
