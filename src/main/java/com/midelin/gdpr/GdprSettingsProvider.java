package com.midelin.gdpr;

/**
 * Supplies two flags: whether to show the consent dialog, and whether to opt in by default.
 */
public interface GdprSettingsProvider {

    Boolean showGdprDialog();
    Boolean shouldOptInByDefault();
}
