/*
 * Immutable holder for three image display settings, a gradient flag, a desaturate flag and a tint
 * blend mode, each set once in the constructor and read through getters.
 */
package com.midelin.app.shared.database.dto;

import androidx.annotation.Keep;

@Keep
public class ImageStyle {
    private final boolean hasGradient;
    private final boolean desaturate;
    /**
     * Kept as a raw string; nothing here checks or parses it.
     */
    private final String tintBlendMode;

    public ImageStyle(
            boolean hasGradient,
            boolean desaturate,
            String tintBlendMode
    ) {
        this.hasGradient = hasGradient;
        this.desaturate = desaturate;
        this.tintBlendMode = tintBlendMode;
    }

    public boolean getDesaturate() {
        return desaturate;
    }

    public String getTintBlendMode() {
        return tintBlendMode;
    }

    public boolean isHasGradient() {
        return hasGradient;
    }
}
