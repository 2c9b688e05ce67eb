package optin;

import android.graphics.Typeface;

import com.midelin.gdpr.link.LinkHandler;

public class OptInDialogFactory {
    private final OptInActionHandler actionListener;
    private final LinkHandler linkHandler;
    private final OptInDialogListener dismissListener;

    public OptInDialogFactory(OptInActionHandler actionListener, LinkHandler linkHandler, OptInDialogListener dismissListener) {
        this.actionListener = actionListener;
        this.linkHandler = linkHandler;
        this.dismissListener = dismissListener;
    }

    /**
     * Each call builds a new fragment sharing the same listeners; setCancelable(false) and setRetainInstance(true) are set
     * after them. Null typefaces keep the layout defaults.
     */
    public OptInDialogFragment createDialog(Typeface titleTypeface, Typeface buttonTypeface) {
        final OptInDialogFragment fragment = new OptInDialogFragment();
        fragment.setActionListener(actionListener);
        fragment.setLinkHandler(linkHandler);
        fragment.setTypefaces(titleTypeface, buttonTypeface);
        fragment.setDismissListener(dismissListener);
        fragment.setCancelable(false);
        fragment.setRetainInstance(true);
        return fragment;
    }
}
