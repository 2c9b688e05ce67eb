/*
 * Shows a long Toast for a string resource id, and the empty @Inject constructor lets Dagger
 * create it.
 */
package com.cydanix.discussions.utils;

import android.content.Context;
import android.widget.Toast;

import javax.inject.Inject;

public class ToastMaker {

    @Inject
    public ToastMaker() {
    }

    public void display(Context context, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();
    }
}
