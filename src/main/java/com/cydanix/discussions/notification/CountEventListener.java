/*
 * Callback interface that receives a site's new count whenever it changes.
 */
package com.cydanix.discussions.notification;

public interface CountEventListener {
    void onCountChanged(String siteId, int count);
}
