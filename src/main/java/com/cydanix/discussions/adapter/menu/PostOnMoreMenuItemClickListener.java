/*
 * Handles the items of a post's overflow popup menu by turning each clicked id into one call on a
 * ThreadOptionListener, passing the post, its position and a ModerationType. The post, position
 * and deleted flag are fixed at construction, so each instance describes one post in one state.
 * Edit is routed by checking which extra listener interface the same object implements. Unknown
 * ids return false so a wrapping listener can still handle them.
 */
package com.cydanix.discussions.adapter.menu;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.midelin.app.R;
import com.cydanix.discussions.data.ModerationType;
import com.cydanix.discussions.data.Post;

import listeners.ClickListener;
import listeners.ThreadOptionListener;
import postactions.PostActionListener;

public class PostOnMoreMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    @NonNull
    private final Context context;
    @NonNull
    private final Post post;
    private final int position;
    /**
     * When true, reporting shows a toast instead of calling the listener.
     */
    private final boolean isDeleted;
    @NonNull
    private final ThreadOptionListener onPostOptionClickedListener;

    public PostOnMoreMenuItemClickListener(@NonNull Context context,
                                           @NonNull ThreadOptionListener onPostOptionClickedListener,
                                           @NonNull Post post, int position, boolean isDeleted) {
        this.context = context;
        this.onPostOptionClickedListener = onPostOptionClickedListener;
        this.post = post;
        this.position = position;
        this.isDeleted = isDeleted;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        // Edit reaches the thread screen's post actions, or the thread list's onPostClicked, which
        // opens the editor.
        if (itemId == R.id.reportButton) {
            if (isDeleted) {
                Toast.makeText(context, R.string.post_already_deleted, Toast.LENGTH_LONG).show();
            } else {
                onPostOptionClickedListener.onReportClicked(post, ModerationType.REPORT, position);
            }
            // Report consumes the click in both branches, including the toast-only one.
            return true;
        } else if (itemId == R.id.approveButton || itemId == R.id.undoReportButton) {
            // Undoing a report clears it as the approval does.
            onPostOptionClickedListener.onApproveClicked(post, ModerationType.APPROVE, position);
            return true;
        } else if (itemId == R.id.deleteButton) {
            onPostOptionClickedListener.onDeleteClicked(post, ModerationType.DELETE, position);
            return true;
        } else if (itemId == R.id.undeleteButton) {
            onPostOptionClickedListener.onRestoreClicked(post, ModerationType.UNDELETE, position);
            return true;
        } else if (itemId == R.id.lockButton) {
            onPostOptionClickedListener.onLockClicked(post, ModerationType.LOCK, position);
            return true;
        } else if (itemId == R.id.unlockButton) {
            // Lock and unlock share onLockClicked; only the ModerationType tells them apart.
            onPostOptionClickedListener.onLockClicked(post, ModerationType.UNLOCK, position);
            return true;
        } else if (itemId == R.id.editButton && onPostOptionClickedListener instanceof PostActionListener) {
            ((PostActionListener) onPostOptionClickedListener).onEditRequested(post, position);
            // If the listener implements both interfaces, the PostActionListener branch wins
            // because it is tested first.
            return true;
        } else if (itemId == R.id.editButton && onPostOptionClickedListener instanceof ClickListener) {
            ((ClickListener) onPostOptionClickedListener).onPostClicked(post, position);
            return true;
        } else if (itemId == R.id.blockButton) {
            // Blocking passes only the post's creator, not the post or its position.
            onPostOptionClickedListener.onBlockUserClicked(post.getCreator());
            return true;
        }
        // Also reached for an edit click when the listener implements neither edit interface.
        return false;
    }
}
