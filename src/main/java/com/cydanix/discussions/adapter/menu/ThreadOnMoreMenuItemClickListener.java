package com.cydanix.discussions.adapter.menu;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;

import com.cydanix.discussions.R;
import com.cydanix.discussions.adapter.listener.OnThreadOptionClickedListener;
import com.cydanix.discussions.data.Thread;
import com.cydanix.discussions.user.UserStateAdapter;

/**
 * Thread menu handling: post items go first, then follow and unfollow.
 */
public class ThreadOnMoreMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    private final OnThreadOptionClickedListener threadOptionListener;
    private final PopupMenu.OnMenuItemClickListener postMenuItemClickListener;
    private final UserStateAdapter userStateProvider;
    private final Thread thread;
    private MenuFollowItemCallback callback;

    public ThreadOnMoreMenuItemClickListener(@NonNull Thread thread,
                                             @NonNull UserStateAdapter userStateProvider,
                                             @NonNull OnThreadOptionClickedListener threadOptionListener,
                                             @NonNull PopupMenu.OnMenuItemClickListener postMenuItemClickListener,
                                             @NonNull MenuFollowItemCallback callback) {
        this.thread = thread;
        this.userStateProvider = userStateProvider;
        this.threadOptionListener = threadOptionListener;
        this.postMenuItemClickListener = postMenuItemClickListener;
        this.callback = callback;
    }

    @Override
    public boolean onMenuItemClick(@NonNull MenuItem item) {
        // Items the post listener reports as consumed never reach the follow checks below.
        if (postMenuItemClickListener.onMenuItemClick(item)) {
            return true;
        }
        if (item.getItemId() == R.id.post_menu_follow) {
            handleFollowAction(true);
            // The callback fires even when the user is logged out and only a login request was
            // raised.
            callback.onMenuItemFollowed();
            return true;
        } else if (item.getItemId() == R.id.post_menu_unfollow) {
            handleFollowAction(false);
            callback.onMenuItemUnfollowed();
            return true;
        }
        return false;
    }

    private void handleFollowAction(boolean isFollow) {
        // A logged-out user gets a login request for both follow and unfollow. No follow call is
        // made in that case.
        if (!userStateProvider.isLoggedIn()) {
            threadOptionListener.onThreadFollowRequestLogin(thread);
        } else {
            if (isFollow) {
                threadOptionListener.onThreadFollowClicked(thread);
            } else {
                threadOptionListener.onThreadUnfollowClicked(thread);
            }
        }
    }
}
