/*
 * Stores the dialog-seen flag and the opt-in answer in SharedPreferences, under keys suffixed by a
 * region string read from the same preferences on every call, so each region keeps its own pair of
 * values.
 */
package optin;

import android.content.SharedPreferences;

public class OptInPreferences {
    private final SharedPreferences prefs;

    public OptInPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    private String dialogSeenKey() {
        return "key-user-seen-dialog" + regionKey();
    }

    private String optInStatusKey() {
        return "key-user-opt-in-status" + regionKey();
    }

    private String regionKey() {
        return prefs.getString("key-tracking-opt-in-region", "");
    }

    public OptInStatus getOptInStatus() {
        // A missing entry reads as NO_RESPONSE; a stored string matching no status makes fromValue
        // throw IllegalArgumentException.
        return OptInStatus.fromValue(prefs.getString(optInStatusKey(), OptInStatus.NO_RESPONSE.getValue()));
    }

    public boolean hasSeenDialog() {
        return prefs.getBoolean(dialogSeenKey(), false);
    }

    public boolean isOptedIn() {
        return getOptInStatus() == OptInStatus.USER_OPT_IN;
    }

    public void setOptedIn() {
        // apply updates the in-memory preferences at once, so an immediate read sees the new
        // value, and writes to disk in the background.
        prefs.edit().putString(optInStatusKey(), OptInStatus.USER_OPT_IN.getValue()).apply();
    }

    public void setOptedOut() {
        prefs.edit().putString(optInStatusKey(), OptInStatus.USER_OPT_OUT.getValue()).apply();
    }

    public void markDialogSeen() {
        prefs.edit().putBoolean(dialogSeenKey(), true).apply();
    }
}
