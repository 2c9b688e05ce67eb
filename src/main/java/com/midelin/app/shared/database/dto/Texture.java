/*
 * Immutable value holding a texture's name, URL and opacity, all fixed at construction; no range
 * is enforced on opacity.
 */
package com.midelin.app.shared.database.dto;

import androidx.annotation.Keep;

@Keep
public class Texture {
    private final String name;
    private final String url;
    private final float opacity;

    public Texture(String name, String url, float opacity) {
        this.name = name;
        this.url = url;
        this.opacity = opacity;
    }

    public String getName() {
        return name;
    }

    public float getOpacity() {
        return opacity;
    }

    public String getUrl() {
        return url;
    }
}
