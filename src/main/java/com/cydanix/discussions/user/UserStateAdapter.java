/*
 * Contract exposing the user's login state, avatar URL, username and id, plus logout.
 */
package com.cydanix.discussions.user;

public interface UserStateAdapter {

    boolean isUserLoggedIn();

    String getAvatarUrl();

    String getUsername();

    String getUserId();

    void logout();

}
