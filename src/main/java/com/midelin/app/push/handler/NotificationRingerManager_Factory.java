/*
 * Creates NotificationRingerManager objects from an Android Context supplied by a provider.
 */
package com.midelin.app.push.handler;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationRingerManager_Factory implements Factory<NotificationRingerManager> {
    private final Provider<Context> contextProvider;

    public NotificationRingerManager_Factory(final Provider<Context> contextProvider) {
        this.contextProvider=contextProvider;
    }

    @Override
    public NotificationRingerManager get() {
        // The Context is read from the provider on every get, and each call constructs a new
        // manager; the factory keeps only the provider, never the Context itself.
        return newInstance(contextProvider.get());
    }

    public static NotificationRingerManager_Factory create(
            final Provider<Context> contextProvider) {
        return new NotificationRingerManager_Factory(contextProvider);
    }

    /**
     * Static entry for callers that already hold a Context; it passes the Context straight to the
     * constructor.
     */
    public static NotificationRingerManager newInstance(final Context context) {
        return new NotificationRingerManager(context);
    }
}
