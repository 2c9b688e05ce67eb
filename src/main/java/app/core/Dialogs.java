/*
 * Builds cancelable AlertDialogs in the AlertDialogStyle theme, each with one positive button that
 * dismisses it. The resource variant resolves string ids and delegates to createAlert.
 * createDefaultAlert passes the default title and message with the platform OK label.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.midelin.app.R;

public class Dialogs {

    /**
     * title, message and okText are string resource ids, each resolved with getString.
     */
    public static AlertDialog createAlertFromResources(Context context, int title, int message, int okText) {
        return createAlert(
                context,
                context.getString(title),
                context.getString(message),
                context.getString(okText));
    }

    public static AlertDialog createAlert(
            final Context context, String title, String message, String okText) {
        // The dialog is created but not shown, so the caller must call show().
        return new AlertDialog.Builder(context, R.style.AlertDialogStyle)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(
                        okText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .create();
    }

    public static AlertDialog createDefaultAlert(Context context) {
        return Dialogs.createAlertFromResources(
                context, R.string.default_alert_title, R.string.default_alert_message, android.R.string.ok);
    }
}
