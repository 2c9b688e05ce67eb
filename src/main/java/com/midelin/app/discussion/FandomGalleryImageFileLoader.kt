/*
 * Loads a local image file into an ImageView through Glide, showing the placeholder resource until
 * the image is ready and center-cropping it; Glide.with(imageView) ties the request to that view's
 * lifecycle.
 */
package com.midelin.app.discussion

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cydanix.commons.gallery.GalleryImageFileLoader
import java.io.File

class FandomGalleryImageFileLoader : GalleryImageFileLoader {

    override fun loadImage(context: Context, imageView: ImageView, resource: File,
                           placeholder: Int, isAnimated: Boolean) {
        Glide.with(imageView)
            .load(resource)
            .apply(RequestOptions().placeholder(placeholder).centerCrop())
            .into(imageView)
    }
}
