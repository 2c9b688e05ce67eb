/*
 * Callbacks the dialog fires after the user accepts or rejects.
 */
package optin;

public interface OptInDialogListener {
    void onOptIn();

    void onOptOut();
}
