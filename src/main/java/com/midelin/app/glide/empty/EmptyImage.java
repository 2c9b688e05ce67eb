/*
 * Glide model with no state; its disk cache key adds nothing to the digest.
 */
package com.midelin.app.glide.empty;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public class EmptyImage implements Key {

    public EmptyImage() {
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
