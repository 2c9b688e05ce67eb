package app.core;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.res.Strings;
import app.res.Styles;

public class Dialogs {

    /**
     * title, message and okText are string resource ids, resolved here through the context.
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
        return new AlertDialog.Builder(context, Styles.alertDialog)
                .p(title)
                .h(message)
                .d(true)
                .l(
                        okText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .a();
    }

    /**
     * Uses the platform's own OK string for the button.
     */
    public static AlertDialog createDefaultAlert(Context context) {
        return Dialogs.createAlertFromResources(
                context, Strings.defaultAlertTitle, Strings.defaultAlertMessage, android.R.string.ok);
    }
}
