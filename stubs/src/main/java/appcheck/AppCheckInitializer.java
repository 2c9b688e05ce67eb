// Stand-in for the app-attestation (Firebase App Check) set-up: there is no attestation service here,
// so installing only records that it was asked for.
package appcheck;

import android.app.Application;

public final class AppCheckInitializer {
    private static boolean installed;

    private AppCheckInitializer() {}

    public static void install(Application application) {
        installed = true;
    }

    public static boolean isInstalled() {
        return installed;
    }
}
