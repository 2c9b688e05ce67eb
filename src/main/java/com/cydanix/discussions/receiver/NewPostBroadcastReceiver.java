/*
 * Carries a forum id from whoever sends a new-post broadcast to subclasses that react to it.
 * getIntent builds the intent with the action and a forum id extra, and onReceive reads the id
 * back and passes it to onNewPostAdded.
 */
package com.cydanix.discussions.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.common.base.Preconditions;

public abstract class NewPostBroadcastReceiver extends BroadcastReceiver {

    public static final String BROADCAST_NEW_POST = "BROADCAST_NEW_POST_COMPLETED";
    private static final String KEY_FORUM_ID = "keyForumId";

    public static Intent getIntent(String forumId) {
        return new Intent(BROADCAST_NEW_POST)
                .putExtra(KEY_FORUM_ID, forumId);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent with any other action fails with IllegalStateException before the subclass is
        // called.
        Preconditions.checkState(BROADCAST_NEW_POST.equals(intent.getAction()),
                "Intent action should be equal to BROADCAST_EDIT_POST.");

        onNewPostAdded(intent.getStringExtra(KEY_FORUM_ID));
    }

    protected abstract void onNewPostAdded(String forumId);
}
