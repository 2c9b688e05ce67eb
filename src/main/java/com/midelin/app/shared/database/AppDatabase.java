/*
 * Abstract Room database with one accessor for each store or DAO it provides: follows, themes,
 * notifications, local and remote drafts, and verticals. Room's generated subclass supplies the
 * implementations.
 */
package com.midelin.app.shared.database;

import androidx.room.RoomDatabase;

import app.notification2.NotificationDao;
import app.database.dao.ThemeDao;
import app.interest3.VerticalStore;
import app.database.dao.DraftRemoteApi;
import app.database.dao.DraftLocalDao;
import app.interest3.FollowStore;
import app.interest3.ThemeStore;

public abstract class AppDatabase extends RoomDatabase {

    public abstract FollowStore followStore();

    public abstract ThemeStore themeStore();

    public abstract NotificationDao notificationDao();

    public abstract ThemeDao themeDao();

    public abstract DraftRemoteApi draftRemoteApi();

    public abstract  DraftLocalDao draftLocalDao();

    public abstract VerticalStore verticalStore();
}
