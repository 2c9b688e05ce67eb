package com.cydanix.tracker.provider;

/**
 * The app's tag, version and hub sent with tracked events.
 */
public interface AppInfoProvider {

    String getAppTag();

    String getAppVersion();

    String getAppHub();
}
