/*
 * Holds a name and a url, both set once by the constructor and only read afterwards.
 */
package com.midelin.app.shared.database.dto;

import androidx.annotation.Keep;

@Keep
public class Mask {
    private final String name;
    private final String url;

    public Mask(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
