/*
 * Produces a scaled copy of an image file for use as a thumbnail. The work runs inside an
 * Observable that is subscribed on the scheduler from a_2.a(). When no new file is produced, the
 * original FileImage is emitted unchanged.
 */
package app.discussions.util;

import android.content.Context;

import app.core.ImageUtils;
import com.cydanix.discussions.data.FileImage;
import imaging.ImageSize;
import io.reactivex.Observable;
import zt.a_2;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public class ThumbnailLoader implements ThumbnailSource {

    /**
     * A weak reference, so a pending load does not keep the Context alive.
     */
    private WeakReference<Context> contextRef;

    public ThumbnailLoader(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public Observable<FileImage> loadThumbnail(final FileImage image, final int size, final int quality) {
        return Observable.fromCallable(new Callable<FileImage>() {
            @Override
            public FileImage call() {
                Context context = contextRef.get();
                // If the Context has already been collected, the load is skipped and the input
                // image is emitted as is.
                if (context == null) {
                    return image;
                }

                String filePath = image.getFile().getPath();
                String scaledImagePath = ImageUtils.resizeImage(context, filePath, size, quality);

                // resizeImage is given getPath(), but its result is compared with the absolute
                // path. An equal path means no new file was written.
                if (scaledImagePath.equals(image.getFile().getAbsolutePath())) {
                    return image;
                }

                String mimeType = ImageUtils.getMimeTypeOrDefault(scaledImagePath, "image/*");
                ImageSize imageSize = ImageUtils.getImageSize(scaledImagePath);

                return new FileImage(scaledImagePath, mimeType, imageSize.getWidth(), imageSize.getHeight());
            }
        }).subscribeOn(a_2.a());
    }
}
