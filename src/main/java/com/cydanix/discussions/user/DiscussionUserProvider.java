/*
 * Contract for reading the current user's id and login state and for logging out.
 */
package com.cydanix.discussions.user;

public interface DiscussionUserProvider {

    String getUserId();

    Boolean isLoggedIn();

    void logout();
}
