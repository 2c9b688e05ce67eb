/*
 * Non-cancelable consent dialog showing a title, a body text and accept and reject buttons, all
 * taken from fixed resource ids. Listeners and typefaces are plain fields filled by setters,
 * normally by OptInDialogFactory, before the view is built. A button click runs the
 * OptInActionHandler, then the OptInDialogListener, then dismisses the dialog.
 */
package optin;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.DialogTitle;

import com.midelin.gdpr.link.DialogLinkMovement;
import com.midelin.gdpr.link.LinkHandler;

public class OptInDialogFragment extends AppCompatDialogFragment {
    /**
     * None of these fields goes into the saved-state Bundle, so any may be null when the view is
     * built; the click handlers and typeface steps check for null.
     */
    private LinkHandler linkHandler;
    private OptInDialogListener dismissListener;
    private OptInActionHandler actionListener;
    private Typeface titleTypeface;
    private Typeface buttonTypeface;

    public OptInDialogFragment() {
        // No window title is used, since the title is the DialogTitle in the layout; theme 0
        // leaves the theme to getTheme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public int getTheme() {
        // Resolves the theme attribute against the context's theme, following references, and
        // returns the resource id it points to.
        final TypedValue value = new TypedValue();
        getContext().getTheme().resolveAttribute(OptInThemeAttrs.themeAttr, value, true);
        return value.resourceId;
    }

    public void setDismissListener(OptInDialogListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setLinkHandler(LinkHandler linkHandler) {
        this.linkHandler = linkHandler;
    }

    public void setActionListener(OptInActionHandler actionListener) {
        this.actionListener = actionListener;
    }

    public void setTypefaces(Typeface titleTypeface, Typeface buttonTypeface) {
        this.titleTypeface = titleTypeface;
        this.buttonTypeface = buttonTypeface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(OptInLayoutIds.layoutId, container, false);
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();

        // Clear the dismiss message so a retained dialog is not dismissed together with its view
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DialogTitle dialogTitle = view.findViewById(OptInViewIds.titleId);
        dialogTitle.setText(OptInStrings.titleText);
        TextView dialogBody = view.findViewById(OptInViewIds.bodyTextId);
        dialogBody.setText(OptInStrings.bodyText);

        // Touch handling on the body goes through DialogLinkMovement built with linkHandler, which
        // is passed as is even when null.
        dialogBody.setMovementMethod(new DialogLinkMovement(linkHandler));
        // The title typeface is applied to the body text as well; the buttons get buttonTypeface
        // separately below.
        if (titleTypeface != null) {
            dialogTitle.setTypeface(titleTypeface);
            dialogBody.setTypeface(titleTypeface);
        }

        Button acceptButton = view.findViewById(OptInViewIds.acceptButtonId);
        acceptButton.setText(OptInStrings.acceptLabel);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action handler stores the answer and updates consent before onOptIn fires,
                // so the dismiss listener can read the new status; dismiss runs last.
                if (actionListener != null) {
                    actionListener.onAccept();
                }
                if (dismissListener != null) {
                    dismissListener.onOptIn();
                }
                dismiss();
            }
        });

        Button rejectButton = view.findViewById(OptInViewIds.rejectButtonId);
        rejectButton.setText(OptInStrings.rejectLabel);
        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same order as accept: store opt-out and update consent, then onOptOut, then
                // dismiss.
                if (actionListener != null) {
                    actionListener.onReject();
                }
                if (dismissListener != null) {
                    dismissListener.onOptOut();
                }
                dismiss();
            }
        });

        if (buttonTypeface != null) {
            acceptButton.setTypeface(buttonTypeface);
            rejectButton.setTypeface(buttonTypeface);
        }
    }
}
