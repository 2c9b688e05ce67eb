/*
 * Image that carries a fixed URI string besides the width, height and MIME type held by Image.
 * Equality and hashing include the URI.
 */
package com.cydanix.discussions.image;

import com.google.common.base.Objects;

public class OptimizedImage extends Image {

    private final String uri;

    public OptimizedImage(String uri, int width, int height, String mimeType) {
        super(width, height, mimeType);
        this.uri = uri;
    }

    @Override
    public String getUriString() {
        return uri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class is compared, so a subclass instance is never equal to this one.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        OptimizedImage that = (OptimizedImage) o;
        return Objects.equal(uri, that.uri);
    }

    @Override
    public int hashCode() {
        // Combines the superclass hash with the URI so it agrees with equals.
        return Objects.hashCode(super.hashCode(), uri);
    }
}
