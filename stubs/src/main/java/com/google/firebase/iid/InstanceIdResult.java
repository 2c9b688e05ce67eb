// Stand-in for Firebase's instance id result (Firebase messaging can't be had here).
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
