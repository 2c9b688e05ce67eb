/*
 * Queries the device's external image store for two kinds of image, newest first and no larger
 * than 10 MiB: JPEG and PNG images at least a given size on each side, and GIFs at least 50 pixels
 * on each side. readMediaItems turns each cursor row into a MediaItem built from its file path and
 * MIME type. loadMediaItems wraps that read in an RxJava Single, so the query runs only when the
 * Single is subscribed, on the subscribing thread.
 */
package app.photopicker;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import validation.ThreadValidator;

import io.reactivex.Single;

public class MediaImageRepository {
    /**
     * 10 * 1024 * 1024 = 10485760 bytes, inserted into the selection as a literal.
     */
    private static final String MAX_FILE_SIZE = Integer.toString(10 * 1024 * 1024);
    private final ContentResolver resolver;

    public MediaImageRepository(ContentResolver resolver) {
        this.resolver = ThreadValidator.validate(resolver);
    }

    private Cursor queryImages(String wh) {
        String fileSize = "(" + MediaStore.MediaColumns.SIZE + " <= " + MAX_FILE_SIZE + ")";
        String jpegOrPng = "(" + MediaStore.MediaColumns.MIME_TYPE + " = 'image/jpeg'" + " OR " + MediaStore.MediaColumns.MIME_TYPE + " = 'image/png')";
        String gif = "(" + MediaStore.MediaColumns.MIME_TYPE + " = 'image/gif'" + " AND " + MediaStore.Images.Media.WIDTH + " >= 50 AND " + MediaStore.MediaColumns.HEIGHT + " >= 50)";
        // The minimum size fills both ? slots, width then height, and applies only to JPEG and
        // PNG. The GIF minimum of 50 is fixed.
        String selectionArgs[] = {wh, wh};

        // Gives ((jpeg-or-png AND width >= min AND height >= min) OR gif-at-least-50) AND size <=
        // 10 MiB. Example with min 300: a 400x200 PNG is excluded, and a 60x60 GIF is included.
        String selection = "(((" + jpegOrPng + " AND " + MediaStore.Images.Media.WIDTH + " >= ? AND " + MediaStore.MediaColumns.HEIGHT + " >= ?)" + " OR " + gif + ") AND " + fileSize + ")";
        String columns[] = {
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.SIZE};
        return resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, selection, selectionArgs, MediaStore.MediaColumns.DATE_ADDED + " DESC");
    }

    private List<MediaItem> readMediaItems(int minSize) {
        Cursor cursor = queryImages(Integer.toString(minSize));
        // A null cursor yields an empty immutable list instead of an error.
        if (cursor != null) {
            List<MediaItem> mediaItems = new ArrayList<>(cursor.getCount());
            try {
                int path = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                int type = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);

                // On an empty cursor, moveToFirst leaves it after the last row, so the loop never
                // runs and the list stays empty.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String _path = cursor.getString(path);
                    String _type = cursor.getString(type);

                    mediaItems.add(new MediaItem(_path, _type));
                    cursor.moveToNext();
                }
            } finally {
                // Closed in finally so the cursor is released even when reading a row throws.
                cursor.close();
            }
            return mediaItems;
        }
        return Collections.emptyList();
    }

    private List fetchMediaItems(int minSize) {
        return readMediaItems(minSize);
    }

    public Single<List<MediaItem>> loadMediaItems(final int minSize) {
        // The callable defers the query until subscription. An exception from it reaches the
        // subscriber as an error.
        return Single.fromCallable(() -> fetchMediaItems(minSize));
    }
}
