/*
 * Produces content URIs through FileProvider, using the package name plus ".provider" as the
 * authority. A provider with that authority must be declared for the app, or getUriForFile throws.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUris {

    private static String getAuthority(Context context) {
        return context.getPackageName() + ".provider";
    }

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, getAuthority(context), file);
    }

    public static void grantUriPermission(Context context, Intent intent, Uri data) {
        // Does nothing.
    }
}
