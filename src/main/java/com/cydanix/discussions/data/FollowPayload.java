/*
 * Serializable payload that carries only a site id, stored without checks.
 */
package com.cydanix.discussions.data;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class FollowPayload implements Serializable {
    private final String siteId;

    public FollowPayload(String siteId) {
        this.siteId = siteId;
    }
}
