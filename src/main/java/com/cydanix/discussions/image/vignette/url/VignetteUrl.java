/*
 * Supplies the base URL, ending in "/", that transforms are appended to.
 */
package com.cydanix.discussions.image.vignette.url;

public interface VignetteUrl {
    String getBaseUrl();
}
