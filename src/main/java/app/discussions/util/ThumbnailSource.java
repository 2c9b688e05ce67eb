/*
 * Contract for asynchronously turning an image into a thumbnail of a given size and quality.
 */
package app.discussions.util;

import com.cydanix.discussions.data.FileImage;

import io.reactivex.Observable;

public interface ThumbnailSource {

    Observable<FileImage> loadThumbnail(FileImage image, int size, int quality);

}
