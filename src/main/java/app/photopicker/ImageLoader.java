/*
 * Contract for loading an image file into an ImageView, showing a placeholder resource meanwhile
 * and optionally animating the result.
 */
package app.photopicker;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

public interface ImageLoader {
    void load(Context context, ImageView view, File path, int placeholderRes, boolean animated);
}
