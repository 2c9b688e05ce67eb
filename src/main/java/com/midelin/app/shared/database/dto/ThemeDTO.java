/*
 * Immutable bundle of one theme's settings: an id, three color strings, three text style strings,
 * and nested Texture, Mask and ImageStyle objects. The constructor stores every argument exactly
 * as given, without checks, and each field has a matching getter, so any reference may be null if
 * the caller passed null.
 */
package com.midelin.app.shared.database.dto;

import androidx.annotation.Keep;

@Keep
public class ThemeDTO {
    private final String id;
    private final String color1;
    private final String color2;
    private final String color3;
    private final Texture texture;
    private final String textStyle1;
    private final String textStyle2;
    private final String textStyle3;
    private final Mask mask;
    private final ImageStyle imageStyle;

    /**
     * Argument order matters: the colors and text styles are all plain strings, so swapped
     * arguments still compile and silently misassign values.
     */
    public ThemeDTO(
            String id,
            String color1,
            String color2,
            String color3,
            Texture texture,
            String textStyle1,
            String textStyle2,
            String textStyle3,
            Mask mask,
            ImageStyle imageStyle
    ) {
        this.id = id;
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.texture = texture;
        this.textStyle1 = textStyle1;
        this.textStyle2 = textStyle2;
        this.textStyle3 = textStyle3;
        this.mask = mask;
        this.imageStyle = imageStyle;
    }

    public String getColor1() {
        return color1;
    }

    public String getColor2() {
        return color2;
    }

    public String getColor3() {
        return color3;
    }

    public String getId() {
        return id;
    }

    public ImageStyle getImageStyle() {
        return imageStyle;
    }

    public Mask getMask() {
        return mask;
    }

    public String getTextStyle1() {
        return textStyle1;
    }

    public String getTextStyle2() {
        return textStyle2;
    }

    public String getTextStyle3() {
        return textStyle3;
    }

    public Texture getTexture() {
        return texture;
    }
}
