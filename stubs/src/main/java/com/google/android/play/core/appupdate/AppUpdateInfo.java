// Stand-in for the Play Core in-app update SDK (Play Store service, not available here).
package com.google.android.play.core.appupdate;

/** What the store says about an update of this app: availability (1 = none, 2 = available, 3 = in progress). */
public class AppUpdateInfo {
    private final int updateAvailability;
    private final int availableVersionCode;

    public AppUpdateInfo(int updateAvailability, int availableVersionCode) {
        this.updateAvailability = updateAvailability;
        this.availableVersionCode = availableVersionCode;
    }

    public int updateAvailability() { return updateAvailability; }

    public int availableVersionCode() { return availableVersionCode; }

    /** Type 1 is an immediate update; only an available update allows it. */
    public boolean isUpdateTypeAllowed(int appUpdateType) { return updateAvailability == 2; }
}
