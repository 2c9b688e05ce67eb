/*
 * Lists permission scopes, each holding the string that getScope returns. DISCUSSIONS is the only
 * constant.
 */
package com.cydanix.discussions.data.permission;

public enum PermissionsScope {
    DISCUSSIONS("discussions");

    private String scope;

    PermissionsScope(String scope) {
        this.scope = scope;
    }

    public String getScope() {
        return scope;
    }
}
