/*
 * Shows a consent dialog with a title, a message that can contain links, and accept and reject
 * buttons. The response processor, link handler, tracker and typefaces are handed in through
 * setters before the dialog is shown. Each button reports the choice to the processor, then to the
 * tracker, skipping whichever is null, and then closes the dialog. The theme is taken from the
 * context's alertDialogTheme attribute. When the view is destroyed, a retained instance clears the
 * dialog's dismiss message.
 */
package com.midelin.gdpr;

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

public class GdprDialogFragment extends AppCompatDialogFragment {

    public static final String TAG = "gdpr-dialog-fragment";
    /**
     * The collaborators are plain fields filled by setters and are not saved to a Bundle. The
     * processor, tracker and typefaces are null-checked before use.
     */
    private GdprDialogResponseProcessor responseProcessor;
    private LinkHandler linkClickHandler;
    private Typeface messageTypeface;
    private Typeface buttonTypeface;
    private GdprTracker gdprTracker;

    public GdprDialogFragment() {
        // STYLE_NO_TITLE removes the window's own title; the layout's DialogTitle view shows the
        // title instead.
        setStyle(AppCompatDialogFragment.STYLE_NO_TITLE, 0);
    }

    public void setResponseProcessor(GdprDialogResponseProcessor responseProcessor) {
        this.responseProcessor = responseProcessor;
    }

    public void setLinkHandler(LinkHandler linkClickHandler) {
        this.linkClickHandler = linkClickHandler;
    }

    public void setTypeface(Typeface messageTypeface, Typeface buttonTypeface) {
        this.messageTypeface = messageTypeface;
        this.buttonTypeface = buttonTypeface;
    }

    public void setGdprTracker(GdprTracker gdprTracker) {
        this.gdprTracker = gdprTracker;
    }

    @Override
    public int getTheme() {
        TypedValue theme = new TypedValue();
        // resolveRefs set to true follows references, so resourceId is the theme style. getContext
        // must be non-null here, so this is only valid while the fragment is attached.
        getContext().getTheme().resolveAttribute(R.attr.alertDialogTheme, theme, true);
        return theme.resourceId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final DialogTitle title = (DialogTitle) view.findViewById(R.id.title);
        title.setText(R.string.gdpr_dialog_title);

        final TextView messageView = (TextView) view.findViewById(R.id.message);
        messageView.setText(R.string.gdpr_dialog_question);
        // Clicks on links in the message text go through DialogLinkMovement, which receives the
        // link handler.
        messageView.setMovementMethod(new DialogLinkMovement(linkClickHandler));

        // One typeface is used for both the title and the message. A null typeface leaves the
        // layout's fonts unchanged.
        if (messageTypeface != null) {
            title.setTypeface(messageTypeface);
            messageView.setTypeface(messageTypeface);
        }

        final Button yes = (Button) view.findViewById(R.id.button_accept);
        yes.setText(R.string.gdpr_dialog_yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null checks let the dialog still close when no processor or tracker was set.
                if (responseProcessor != null) {
                    responseProcessor.userSelectOptIn();
                }

                if (gdprTracker != null) {
                    gdprTracker.trackOptInAccept();
                }

                // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss
                // throws when the click arrives after the host has saved its state.
                dismissAllowingStateLoss();
            }
        });

        final Button no = (Button) view.findViewById(R.id.button_reject);
        no.setText(R.string.gdpr_dialog_no);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same order as the accept button: processor, then tracker, then
                // dismiss.
                if (responseProcessor != null) {
                    responseProcessor.userSelectOptOut();
                }

                if (gdprTracker != null) {
                    gdprTracker.trackOptInReject();
                }
                dismissAllowingStateLoss();
            }
        });

        if (buttonTypeface != null) {
            yes.setTypeface(buttonTypeface);
            no.setTypeface(buttonTypeface);
        }
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        // For a retained instance, the dismiss message is cleared first so that tearing down the
        // view does not dismiss the retained dialog.
        if (dialog != null && getRetainInstance())
            dialog.setDismissMessage(null);
        super.onDestroyView();
    }
}
