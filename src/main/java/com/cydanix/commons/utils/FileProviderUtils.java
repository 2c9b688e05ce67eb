/*
 * Builds FileProvider content URIs for files and, on API 19 and below, grants read and write
 * access on a URI to every package whose activity can handle a given intent.
 */
package com.cydanix.commons.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

public class FileProviderUtils {

    private FileProviderUtils() {
    }

    public static Uri getUri(Context context, File file) {
        return FileProvider.getUriForFile(context, getAuthority(context), file);
    }

    private static String getAuthority(Context context) {
        // Must equal the authority under which the FileProvider is declared.
        return context.getPackageName() + ".provider";
    }

    public static void grantPermissions(Context context, Intent intent, Uri uri) {
        // Only API 19 and below get explicit grants; newer versions return without granting
        // anything.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            return;
        }
        // Matching is limited to default-category activities, and an empty result grants nothing.
        List<ResolveInfo> intentResolveList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : intentResolveList) {
            String stringPackageName = resolveInfo.activityInfo.packageName;
            //noinspection WrongConstant
            context.grantUriPermission(stringPackageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }
}
