/*
 * Supplies opt-in and dialog-seen state kept outside the local preferences.
 */
package optin;

public interface OptInStatusSource {
    Boolean isOptedIn();

    Boolean isDialogSeen();
}
