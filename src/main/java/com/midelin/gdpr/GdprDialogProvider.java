/*
 * Builds consent dialog fragments that share the response processor, link handler and tracker
 * given to the constructor. The no-argument form passes null typefaces, so the layout keeps its
 * own fonts.
 */
package com.midelin.gdpr;

import android.graphics.Typeface;

import com.midelin.gdpr.link.LinkHandler;

public class GdprDialogProvider {

    private final GdprDialogResponseProcessor dialogResponseProcessor;
    private final LinkHandler onLinkClickHandler;
    private final GdprTracker gdprTracker;

    public GdprDialogProvider(GdprDialogResponseProcessor dialogResponseProcessor,
                              LinkHandler onLinkClickHandler,
                              GdprTracker gdprTracker) {
        this.dialogResponseProcessor = dialogResponseProcessor;
        this.onLinkClickHandler = onLinkClickHandler;
        this.gdprTracker = gdprTracker;
    }

    public GdprDialogFragment createGdprDialog() {
        return createGdprDialog(null, null);
    }

    /**
     * Each call returns a new fragment. Because setCancelable(false) blocks the back press and
     * outside taps, only the accept and reject buttons close it. setRetainInstance(true) keeps the
     * instance, and with it the collaborators held in its fields, across configuration changes.
     */
    public GdprDialogFragment createGdprDialog(Typeface messageTypeface, Typeface buttonTypeface) {
        GdprDialogFragment dialog = new GdprDialogFragment();
        dialog.setResponseProcessor(dialogResponseProcessor);
        dialog.setLinkHandler(onLinkClickHandler);
        dialog.setTypeface(messageTypeface, buttonTypeface);
        dialog.setGdprTracker(gdprTracker);
        dialog.setCancelable(false);
        dialog.setRetainInstance(true);
        return dialog;
    }
}
