/*
 * Constructs NotificationPayloadFilter objects from three providers: a NotificationManagerCompat,
 * the NotificationsPreferences and a Tracker. The constructor and create only store the providers,
 * so nothing is resolved until get runs. get reads the providers in that order and hands the
 * values to newInstance.
 */
package com.midelin.app.push.handler;

import androidx.core.app.NotificationManagerCompat;

import com.midelin.app.settings.notifications.NotificationsPreferences;
import com.midelin.app.tracking.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationPayloadFilter_Factory implements Factory<NotificationPayloadFilter> {
    /**
     * Holds the androidx NotificationManagerCompat, a different type from the platform
     * NotificationManager that NotificationCreator_Factory takes, so the two are supplied by
     * separate bindings.
     */
    private final Provider<NotificationManagerCompat> notificationManagerProvider;

    private final Provider<NotificationsPreferences> notificationsPreferencesProvider;

    private final Provider<Tracker> trackerProvider;

    public NotificationPayloadFilter_Factory(
            final Provider<NotificationManagerCompat> notificationManagerProvider,
            final Provider<NotificationsPreferences> notificationsPreferencesProvider,
            final Provider<Tracker> trackerProvider) {
        this.notificationManagerProvider=notificationManagerProvider;
        this.notificationsPreferencesProvider=notificationsPreferencesProvider;
        this.trackerProvider=trackerProvider;
    }

    @Override
    public NotificationPayloadFilter get() {
        // Each get yields one new filter built from the current values of all three providers;
        // nothing is stored between calls.
        return newInstance(notificationManagerProvider.get(),notificationsPreferencesProvider.get(),
                trackerProvider.get());
    }

    public static NotificationPayloadFilter_Factory create(
            final Provider<NotificationManagerCompat> notificationManagerProvider,
            final Provider<NotificationsPreferences> notificationsPreferencesProvider,
            final Provider<Tracker> trackerProvider) {
        return new NotificationPayloadFilter_Factory(notificationManagerProvider,
                notificationsPreferencesProvider,trackerProvider);
    }

    /**
     * The arguments go to the NotificationPayloadFilter constructor in the same manager,
     * preferences, tracker order used throughout this class.
     */
    public static NotificationPayloadFilter newInstance(
            final NotificationManagerCompat notificationManager,
            final NotificationsPreferences notificationsPreferences,
            final Tracker tracker) {
        return new NotificationPayloadFilter(notificationManager,notificationsPreferences,tracker);
    }
}
