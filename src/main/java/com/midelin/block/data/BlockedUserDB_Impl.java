/*
 * Room database implementation for one table of blocked user ids keyed by a text userId.
 * createOpenHelper builds a version 1 delegate that creates, drops, validates and opens the
 * schema, then hands it to the configured SQLite helper factory. onOpen stores the live database
 * and starts the invalidation tracker on blocked_user_table. The DAO is built lazily once per
 * instance, and clearAllTables empties the table in a transaction before compacting the file.
 */
package com.midelin.block.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import blockeduser.BlockedUserDao_Impl;
import blockeduser.BlockedUserDao;

public final class BlockedUserDB_Impl extends BlockedUserDB {
    /**
     * Volatile so the unlocked first check in getBlockedUserDao sees a fully built DAO published
     * by another thread.
     */
    private volatile BlockedUserDao blockedUserDaoInstance;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 is the schema version; the first hash string after the delegate must match the one
        // written into room_master_table below.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // userId is the NOT NULL primary key, so a given user id is stored at most once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `blocked_user_table` (`userId` TEXT NOT NULL, PRIMARY KEY(`userId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single identity row, so re-running creation overwrites
                // rather than duplicates it.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c81252924ebd7d8f7b3ab0599f1e8f29')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Drops only the data table, then tells each registered callback about the
                // destructive migration.
                db.execSQL("DROP TABLE IF EXISTS `blocked_user_table`");
                // The callback list may be null, hence the guard; the same loop repeats in
                // onCreate and onOpen.
                if (BlockedUserDB_Impl.this.mCallbacks != null) {
                    int _size = BlockedUserDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        BlockedUserDB_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(final SupportSQLiteDatabase db) {
                if (BlockedUserDB_Impl.this.mCallbacks != null) {
                    int _size = BlockedUserDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        BlockedUserDB_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // Set before the tracker and callbacks run, so they all use this opened database.
                BlockedUserDB_Impl.this.mDatabase = db;
                BlockedUserDB_Impl.this.internalInitInvalidationTracker(db);
                if (BlockedUserDB_Impl.this.mCallbacks != null) {
                    int _size = BlockedUserDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        BlockedUserDB_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
                // Clears full-text-search sync triggers after migration; this schema defines no
                // FTS tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsBlockedUserTable = new HashMap<String, TableInfo.Column>(1);
                // Expected column: TEXT, NOT NULL, primary key position 1, no default.
                _columnsBlockedUserTable.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBlockedUserTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBlockedUserTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBlockedUserTable = new TableInfo("blocked_user_table", _columnsBlockedUserTable, _foreignKeysBlockedUserTable, _indicesBlockedUserTable);
                // Reads the table layout actually on disk; any difference from the expected
                // TableInfo fails validation, with both layouts in the message.
                final TableInfo _existingBlockedUserTable = TableInfo.read(db, "blocked_user_table");
                if (!_infoBlockedUserTable.equals(_existingBlockedUserTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "blocked_user_table(com.midelin.block.data.BlockedUserEntity).\n"
                            + " Expected:\n" + _infoBlockedUserTable + "\n"
                            + " Found:\n" + _existingBlockedUserTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c81252924ebd7d8f7b3ab0599f1e8f29", "45cfea6809d2ccb6a81621f9e9810c2a");
        // Combines the database name with the callback above, so the factory's helper runs this
        // delegate when it opens the file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "blocked_user_table");
    }

    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>,
            AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations exist, so this list is empty and no specs are required.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecs;
    }

    @Override
    public void clearAllTables() {
        // Rejected on the main thread because the delete and VACUUM below block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls
            // it back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `blocked_user_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint writes logged pages back to the main file; the cursor is
            // closed at once since only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(BlockedUserDao.class, BlockedUserDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public BlockedUserDao getBlockedUserDao() {
        // Double-checked locking: the fast path reads the volatile field without a lock, and the
        // second check inside synchronized ensures only one DAO is built when threads race.
        if (blockedUserDaoInstance != null) {
            return blockedUserDaoInstance;
        } else {
            synchronized(this) {
                if(blockedUserDaoInstance == null) {
                    blockedUserDaoInstance = new BlockedUserDao_Impl(this);
                }
                return blockedUserDaoInstance;
            }
        }
    }
}
