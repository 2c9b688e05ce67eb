package app.discussions.util;

import com.cydanix.discussions.data.FileImage;

import zs.m_2;

/**
 * Produces a thumbnail of the image at the given size and quality.
 */
public interface ThumbnailSource {

    m_2<FileImage> loadThumbnail(FileImage image, int size, int quality);

}
