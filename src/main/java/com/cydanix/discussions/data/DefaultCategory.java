/*
 * Builds a Category for a site, always passing the fixed label "General".
 */
package com.cydanix.discussions.data;

public class DefaultCategory extends Category {

    public DefaultCategory(String siteId) {
        super(siteId, "General");
    }
}
