/*
 * Edited posts travel by broadcast. getBroadcastIntent puts the EditPostData under a private key
 * on an intent with the BROADCAST_EDIT_POST action. onReceive checks that action, reads the
 * payload back with the same key and passes it to the subclass's onEditedPostReceived.
 */
package com.cydanix.discussions.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cydanix.discussions.data.EditPostData;
import com.google.common.base.Preconditions;

/**
 * Base receiver for the edited-post broadcast. Subclasses get the edited post's payload.
 */
public abstract class EditPostBroadcastReceiver extends BroadcastReceiver {

    public static final String BROADCAST_EDIT_POST = "BROADCAST_EDIT_POST_COMPLETED";
    private static final String KEY_EDIT_POST_PAYLOAD = "keyEditPostData";

    public static Intent getBroadcastIntent(EditPostData payload) {
        return new Intent(BROADCAST_EDIT_POST)
                .putExtra(KEY_EDIT_POST_PAYLOAD, payload);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // If a receiver is registered for another action, it fails here with IllegalStateException
        // rather than reading an extra that isn't there.
        Preconditions.checkState(BROADCAST_EDIT_POST.equals(intent.getAction()),
                "Intent action should be equal to BROADCAST_EDIT_POST.");

        // If the intent carries no payload, getSerializableExtra gives null, so the subclass gets
        // null.
        onEditedPostReceived((EditPostData) intent.getSerializableExtra(KEY_EDIT_POST_PAYLOAD));
    }

    protected abstract void onEditedPostReceived(EditPostData response);
}
