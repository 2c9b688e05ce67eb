package com.midelin.gdpr.link;

/**
 * Opens a link tapped in the consent dialog's text.
 */
public interface LinkHandler {
    void onLinkClicked(String url);
}
