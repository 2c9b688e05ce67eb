/*
 * Callback told when a menu item was followed or unfollowed.
 */
package com.cydanix.discussions.adapter.menu;

public interface MenuFollowItemCallback {
    void onMenuItemFollowed();

    void onMenuItemUnfollowed();
}
