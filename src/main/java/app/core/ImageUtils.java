/*
 * Image file helpers: dimensions with EXIF orientation applied, MIME types guessed from
 * extensions, copies into app storage, and downscaling. resizeImage drives the main path.
 * getImageSize gives the oriented size, and a scale makes the longer side equal maxDimension.
 * decodeScaledBitmap then decodes, rotates and scales, and compressBitmap writes the result to a
 * timestamped cache file. Whenever a smaller file cannot be produced, the original path is
 * returned.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;
import android.webkit.MimeTypeMap;

import app.media.ImageSize;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    private static final String TAG = "i";

    /**
     * Close failures are logged rather than thrown, and null is ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e(TAG, "failed to close resource", e);
            }
        }
    }

    /**
     * Returns null when the source file is missing. Otherwise it returns the path of an existing
     * same-named file in getFilesDir, or of a new copy whose name is the current milliseconds
     * followed by the original name. IOException from the copy propagates.
     */
    public static String copyToCache(Context context, File file) throws IOException {
        if (!file.exists()) {
            return null;
        }

        File cacheFile = new File(context.getFilesDir(), file.getName());

        if (cacheFile.exists()) {
            return cacheFile.getAbsolutePath();
        }

        String tempFilename = System.currentTimeMillis() + file.getName();

        // try-with-resources closes both streams even if reading or writing fails.
        try (InputStream in = new FileInputStream(file); FileOutputStream out = context.openFileOutput(tempFilename, Context.MODE_PRIVATE)) {
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream, and the loop also stops on a zero-length read.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }

        // openFileOutput writes into getFilesDir, so the copy is looked up there under its
        // timestamped name.
        cacheFile = new File(context.getFilesDir(), tempFilename);

        if (cacheFile.exists()) {
            return cacheFile.getAbsolutePath();
        } else {
            return null;
        }
    }

    /**
     * Only 90 and 270 degree rotations swap width and height. A null orientation gives false.
     */
    private static boolean isRotatedOrientation(String exifOrientation) {
        return String.valueOf(ExifInterface.ORIENTATION_ROTATE_90).equals(exifOrientation)
                || String.valueOf(ExifInterface.ORIENTATION_ROTATE_270).equals(exifOrientation);
    }

    /**
     * Returns null when the file cannot be read or has no orientation tag.
     */
    private static String readExifOrientation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            return exif.getAttribute(ExifInterface.TAG_ORIENTATION);
        } catch (IOException ignored) {
        }

        return null;
    }

    /**
     * Throws NumberFormatException for non-numeric text. 270 maps to -90, the same turn in the
     * other direction, and flips and other values map to 0.
     */
    private static int getExifRotation(String exifOrientation) {
        int orientation = Integer.parseInt(exifOrientation);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;

            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;

            case ExifInterface.ORIENTATION_ROTATE_270:
                return -90;

            default:
                return 0;
        }
    }

    /**
     * inJustDecodeBounds reads only the header, without allocating pixels. For example, a
     * 4000x3000 image tagged with a 90-degree rotation is reported as 3000x4000.
     */
    public static ImageSize getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, options);

        String exifOrientation = readExifOrientation(path);

        if (isRotatedOrientation(exifOrientation)) {
            return new ImageSize(options.outHeight, options.outWidth);
        } else {
            return new ImageSize(options.outWidth, options.outHeight);
        }
    }

    public static String getMimeTypeOrDefault(String uri, String defaultMimeType) {
        String mimeType = getMimeType(uri);

        return mimeType != null ? mimeType : defaultMimeType;
    }

    /**
     * Uses the text after the last dot as the extension, and returns null when the string has no
     * dot.
     */
    public static String getMimeType(String uri) {
        int dotIndex = uri.lastIndexOf('.');
        if (dotIndex == -1) {
            return null;
        }
        String extension = uri.substring(dotIndex + 1);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /**
     * GIFs and images already within maxDimension on both sides are returned unchanged. For
     * 4000x3000 with maxDimension 1000, the scale is 1000/4000 = 0.25, which gives 1000x750. The
     * int casts truncate, so a side can come out one pixel short.
     */
    public static String resizeImage(Context context, String uri, int maxDimension, int quality) {
        ImageSize imageSize = getImageSize(uri);

        boolean isGif = "image/gif".equals(getMimeType(uri));

        if ((imageSize.getWidth() <= maxDimension && imageSize.getHeight() <= maxDimension) || isGif) {
            return uri;
        }

        float newScale = (float) maxDimension / Math.max(imageSize.getWidth(), imageSize.getHeight());
        int newWidth = (int) (imageSize.getWidth() * newScale);
        int newHeight = (int) (imageSize.getHeight() * newScale);

        String ext;
        Bitmap.CompressFormat compressFormat;
        // Only a ".png" suffix, in any case, keeps PNG. Everything else is re-encoded as JPEG with
        // a .jpg name.
        if (uri.toLowerCase().endsWith(String.format(".%s", "png"))) {
            ext = "png";
            compressFormat = Bitmap.CompressFormat.PNG;
        } else {
            ext = "jpg";
            compressFormat = Bitmap.CompressFormat.JPEG;
        }

        Bitmap resizedBitmap = decodeScaledBitmap(uri, newWidth, newHeight);

        if (resizedBitmap == null) {
            return uri;
        }

        // A millisecond timestamp names the output in the cache directory.
        File resizedFile = new File(context.getCacheDir(), System.currentTimeMillis() + "." + ext);

        try {
            compressBitmap(resizedBitmap, compressFormat, quality, resizedFile);
        } catch (IOException e) {
            return uri;
        } finally {
            // Recycling in finally frees the pixels whether compression succeeds or fails.
            resizedBitmap.recycle();
        }

        return resizedFile.getAbsolutePath();
    }

    /**
     * The boolean result of compress is not checked. The stream is closed quietly, so only a
     * failure to open the file reaches the caller.
     */
    public static void compressBitmap(Bitmap bitmap, Bitmap.CompressFormat compressFormat, int quality, File outputFile)
            throws FileNotFoundException {
        FileOutputStream outputStream = null;

        try {
            outputStream = new FileOutputStream(outputFile);
            bitmap.compress(compressFormat, quality, outputStream);
        } finally {
            if (outputStream != null) {
                closeQuietly(outputStream);
            }
        }
    }

    /**
     * Tries inSampleSize 1, 2, 4, 8 and 16 in turn. Any Exception, including the
     * NullPointerException when decodeFile returns null, moves on to the next size. Returns null
     * after all five attempts fail.
     */
    private static Bitmap decodeScaledBitmap(String path, int newWidth, int newHeight) {
        // Try to decode bitmap using a larger sampleSize on failure.
        int i = 1;
        for (i = 1; i <= 16; i *= 2) {
            Bitmap originalBitmap = null;

            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = i;
                originalBitmap = BitmapFactory.decodeFile(path, options);

                // Resize bitmap.
                Matrix matrix = new Matrix();

                // Width and height are measured in display orientation, so the scale factors
                // compare like with like. For example, sample 2 of 4000x3000 decodes to 2000x1500,
                // and a target of 1000x750 gives a scale of 0.5 on both axes.
                String exif = readExifOrientation(path);
                int originalWidth =
                        isRotatedOrientation(exif) ? originalBitmap.getHeight() : originalBitmap.getWidth();
                int originalHeight =
                        isRotatedOrientation(exif) ? originalBitmap.getWidth() : originalBitmap.getHeight();

                if (originalWidth != newWidth || originalHeight != newHeight) {
                    float scaleX = (float) newWidth / originalWidth;
                    float scaleY = (float) newHeight / originalHeight;

                    matrix.postScale(scaleX, scaleY);
                }

                // Rotate if necessary.
                if (exif != null) {
                    int rotation = getExifRotation(exif);

                    if (rotation != 0) {
                        Matrix rotationMatrix = new Matrix();
                        rotationMatrix.postRotate(rotation);

                        // Rotation is applied first, into a new bitmap. Afterwards the bitmap's
                        // size matches the oriented width and height used below.
                        Bitmap rotatedBitmap =
                                Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(),
                                        originalBitmap.getHeight(), rotationMatrix, true);
                        originalBitmap.recycle();
                        originalBitmap = rotatedBitmap;
                    }
                }

                // The source region is the whole rotated bitmap, since its size now equals
                // originalWidth by originalHeight.
                Bitmap resizedBitmap =
                        Bitmap.createBitmap(originalBitmap, 0, 0, originalWidth, originalHeight, matrix, true);

                // createBitmap can return the same instance when no transform is needed, and
                // recycling it would destroy the result.
                if (originalBitmap != resizedBitmap) {
                    originalBitmap.recycle();
                }

                return resizedBitmap;
            } catch (Exception e) {
                if (originalBitmap != null) {
                    originalBitmap.recycle();
                }
            }
        }
        return null;
    }
}
