/*
 * Loads a local image file into an ImageView through Glide with a placeholder resource.
 */
package app.bindings

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import java.io.File
import app.photopicker.ImageLoader

class FileImageLoader : ImageLoader {
    override fun load(
        context: Context,
        imageView: ImageView,
        resource: File,
        placeholder: Int,
        centerCrop: Boolean,
    ) {
        // Glide.with(imageView) ties the request to the view's lifecycle. The placeholder shows
        // until the file decodes, and the image is center-cropped.
        Glide
            .with(imageView)
            .load(resource)
            .apply(com.bumptech.glide.request.RequestOptions().placeholder(placeholder).centerCrop())
            .into(imageView)
    }
}
