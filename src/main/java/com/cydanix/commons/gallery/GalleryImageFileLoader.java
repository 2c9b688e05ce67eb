/*
 * Contract for loading an image file into an ImageView, given a dimension and a hardware-bitmap
 * flag.
 */
package com.cydanix.commons.gallery;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

public interface GalleryImageFileLoader {
  void loadImage(Context context, ImageView imageView, File file, int dimen,
      boolean enableHardwareBitmaps);
}
