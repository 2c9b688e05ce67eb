/*
 * Thread overflow menu handler that first offers each click to a wrapped post-menu listener, then
 * handles follow and unfollow itself. When the wrapped listener consumes a report or undo-report
 * click, the ReportUndoToggle is told to swap which of the two options is visible. Follow requests
 * go to the ThreadOptionListener, or to its login request when the UserStateAdapter reports no
 * logged-in user.
 */
package com.cydanix.discussions.adapter.menu;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;

import com.midelin.app.R;
import listeners.ThreadOptionListener;
import com.cydanix.discussions.data.Thread;
import com.cydanix.discussions.user.UserStateAdapter;

public class ThreadOnMoreMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    private final ThreadOptionListener threadOptionListener;
    private final PopupMenu.OnMenuItemClickListener postMenuItemClickListener;
    private final UserStateAdapter userStateProvider;
    private final Thread thread;
    /**
     * Told to swap report and undo-report visibility after the delegate handles either item.
     */
    private ReportUndoToggle callback;

    public ThreadOnMoreMenuItemClickListener(@NonNull Thread thread,
                                             @NonNull UserStateAdapter userStateProvider,
                                             @NonNull ThreadOptionListener threadOptionListener,
                                             @NonNull PopupMenu.OnMenuItemClickListener postMenuItemClickListener,
                                             @NonNull ReportUndoToggle callback) {
        this.thread = thread;
        this.userStateProvider = userStateProvider;
        this.threadOptionListener = threadOptionListener;
        this.postMenuItemClickListener = postMenuItemClickListener;
        this.callback = callback;
    }

    @Override
    public boolean onMenuItemClick(@NonNull MenuItem item) {
        // The delegate must run first; a true result ends handling here, so ids it consumes never
        // reach the follow checks.
        if (postMenuItemClickListener.onMenuItemClick(item)) {
            if (item.getItemId() == R.id.reportButton) {
                callback.hideReportShowUndo();
            } else if (item.getItemId() == R.id.undoReportButton) {
                callback.showReportHideUndo();
            }
            return true;
        }
        if (item.getItemId() == R.id.followDiscussion) {
            handleFollowAction(true);
            return true;
        } else if (item.getItemId() == R.id.unfollowDiscussion) {
            handleFollowAction(false);
            return true;
        }
        return false;
    }

    private void handleFollowAction(boolean isFollow) {
        // Login is checked on each click; a logged-out user triggers the login request for both
        // follow and unfollow.
        if (!userStateProvider.isUserLoggedIn()) {
            threadOptionListener.onThreadFollowRequestLogin(thread);
        } else {
            if (isFollow) {
                threadOptionListener.onFollowClicked(thread);
            } else {
                threadOptionListener.onUnfollowClicked(thread);
            }
        }
    }
}
