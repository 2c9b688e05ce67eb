/*
 * Contract for resizing a LocalImage to a maximum size at a given quality, with the result
 * delivered through an RxJava Observable.
 */
package com.cydanix.discussions.utils;

import com.cydanix.discussions.data.LocalImage;

import io.reactivex.Observable;

public interface ImageResizer {

    Observable<LocalImage> resizeImageToMaxSizeObservable(LocalImage localImage, int maxSize,
            int quality);

}
