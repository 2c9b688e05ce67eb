/*
 * Implements the Room database over nine tables: it builds the SQLite open helper whose delegate
 * creates, drops, opens and validates the schema at version 20, sets up the invalidation tracker
 * over the same table names, and hands out lazily built DAO objects. Room calls createOpenHelper
 * and createInvalidationTracker while initialising the database. When a connection opens, the
 * delegate's onOpen stores it, turns on foreign keys and starts the tracker before any registered
 * callback runs. The schema is written three times: as SQL in createAllTables, as expected
 * TableInfo in onValidateSchema, and as the tracker's table list. These must agree, or validation
 * reports a mismatch or change observers miss a table.
 */
package com.midelin.app.shared.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.database.dao.BookmarkDaoImpl;
import app.database.dao.DraftDaoImpl;
import app.database.dao.DraftLocalDao;
import app.database.dao.DraftRemoteApi;
import app.database.dao.ThemeDao;
import app.database.dao.ThemeDaoImpl;
import app.interest3.FollowStore;
import app.interest3.InterestDaoImpl;
import app.interest3.InterestThemeDaoImpl;
import app.interest3.ThemeStore;
import app.interest3.VerticalDaoImpl;
import app.interest3.VerticalStore;
import app.notification2.NotificationDao;
import app.notification2.NotificationDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

/**
 * Extends AppDatabase and supplies its DAO getters, its schema callbacks and its table-clearing
 * routine. Each DAO getter caches one instance per database object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is set once by its getter further down. It is volatile so the
  // getter's unlocked first read sees either null or a fully constructed object, never a
  // half-built one.
  private volatile ThemeDao _themeDao;

  // Filled by followStore() with an InterestDaoImpl.
  private volatile FollowStore _followStore;

  // Filled by notificationDao() with a NotificationDaoImpl.
  private volatile NotificationDao _notificationDao;

  // Filled by verticalStore() with a VerticalDaoImpl.
  private volatile VerticalStore _verticalStore;

  // Filled by themeStore() with an InterestThemeDaoImpl.
  private volatile ThemeStore _themeStore;

  // Filled by draftLocalDao() with a DraftDaoImpl.
  private volatile DraftLocalDao _draftLocalDao;

  // Filled by draftRemoteApi() with a BookmarkDaoImpl.
  private volatile DraftRemoteApi _draftRemoteApi;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(
      DatabaseConfiguration configuration) {
    // The delegate's constructor argument is the schema version, 20. RoomOpenHelper wraps the
    // delegate and compares the identity hash passed after it with the one stored in
    // room_master_table. It then decides whether to create, migrate or just open the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(20) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Every theme column except id is nullable, so a theme row can carry only its id. The
        // onValidateSchema entry for theme marks the same columns as not-null=false.
        db.execSQL("CREATE TABLE IF NOT EXISTS `theme` (`id` TEXT NOT NULL, `color1` TEXT, `color2` TEXT, `color3` TEXT, `textStyle1` TEXT, `textStyle2` TEXT, `textStyle3` TEXT, `texture_name` TEXT, `texture_url` TEXT, `texture_opacity` REAL, `mask_name` TEXT, `mask_url` TEXT, `has_gradient` INTEGER, `desaturate` INTEGER, `tint_blend_mode` TEXT, PRIMARY KEY(`id`))");
        // The interest table is the parent of interestWiki and interestTopic. Its text id is the
        // column their interestId foreign keys point at.
        db.execSQL("CREATE TABLE IF NOT EXISTS `interest` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `color` INTEGER NOT NULL, `isFollowed` INTEGER NOT NULL, `rank` INTEGER NOT NULL, `lastInteractionDate` INTEGER, `verticalSlug` TEXT NOT NULL, `url` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `isFeatured` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `interestWiki` (`wikiId` TEXT NOT NULL, `interestId` TEXT NOT NULL, PRIMARY KEY(`wikiId`), FOREIGN KEY(`interestId`) REFERENCES `interest`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Lets SQLite find child rows by interestId without a full table scan. That lookup runs
        // each time a parent interest row is deleted and the cascade has to locate its children.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_interestWiki_interestId` ON `interestWiki` (`interestId`)");
        // Same shape as interestWiki: slug is the key, and each row is removed along with its
        // interest through the cascade.
        db.execSQL("CREATE TABLE IF NOT EXISTS `interestTopic` (`slug` TEXT NOT NULL, `interestId` TEXT NOT NULL, PRIMARY KEY(`slug`), FOREIGN KEY(`interestId`) REFERENCES `interest`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_interestTopic_interestId` ON `interestTopic` (`interestId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` TEXT NOT NULL, `title` TEXT, `message` TEXT NOT NULL, `imageUrl` TEXT, `action` TEXT NOT NULL, `url` TEXT, `slug` TEXT, `interestId` TEXT, `receivedDate` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `deeplinkData` TEXT, `deeplinkType` TEXT, PRIMARY KEY(`id`))");
        // The primary key is the pair (slug, language), so one slug may appear once per language.
        // Inserting ('news','en') and ('news','fr') gives two rows, while a second ('news','en')
        // conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `vertical` (`slug` TEXT NOT NULL, `language` TEXT NOT NULL, `position` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`slug`, `language`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `interestTheme` (`interestId` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `mainBackgroundColor` INTEGER NOT NULL, `headerBackgroundColor` INTEGER NOT NULL, `accentBackgroundColor` INTEGER NOT NULL, `mainTextColor` INTEGER NOT NULL, `accentTextColor` INTEGER NOT NULL, `statusBarStyle` TEXT NOT NULL, PRIMARY KEY(`interestId`))");
        // The draft id is an INTEGER primary key, which SQLite treats as the rowid alias.
        db.execSQL("CREATE TABLE IF NOT EXISTS `draft` (`id` INTEGER NOT NULL, `funnel` TEXT NOT NULL, `siteId` TEXT NOT NULL, `lastChange` INTEGER NOT NULL, `draft` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`url` TEXT NOT NULL, `saveDate` INTEGER NOT NULL, `bookmarkType` TEXT NOT NULL, `bookmarkData` TEXT NOT NULL, PRIMARY KEY(`url`))");
        // room_master_table stores the identity hash of the schema that created the file.
        // RoomOpenHelper reads it back on later opens to check that the file matches this code.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id, so recreating the tables
        // overwrites the stored hash rather than adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '458f0bd24ebd5c7cc6446c14e61bc816')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops the same nine tables that createAllTables creates. Room runs this for a
        // destructive migration, and createAllTables then rebuilds them.
        db.execSQL("DROP TABLE IF EXISTS `theme`");
        db.execSQL("DROP TABLE IF EXISTS `interest`");
        db.execSQL("DROP TABLE IF EXISTS `interestWiki`");
        db.execSQL("DROP TABLE IF EXISTS `interestTopic`");
        db.execSQL("DROP TABLE IF EXISTS `notifications`");
        db.execSQL("DROP TABLE IF EXISTS `vertical`");
        db.execSQL("DROP TABLE IF EXISTS `interestTheme`");
        db.execSQL("DROP TABLE IF EXISTS `draft`");
        db.execSQL("DROP TABLE IF EXISTS `bookmark`");
        // mCallbacks is null when no callback was added to the database builder; otherwise each
        // callback is told in list order that the data was discarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        // Runs after the tables exist in a newly created file, so callbacks may insert seed rows.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored before anything else so that code reached from the tracker or
        // from callbacks can use the database.
        mDatabase = db;
        // SQLite leaves foreign-key enforcement off on each new connection. Without this line the
        // CASCADE clauses on interestWiki and interestTopic would be ignored, and child rows would
        // outlive their interest.
        db.execSQL("PRAGMA foreign_keys = ON");
        // The tracker needs an open connection to set up its change-tracking state, so it starts
        // here rather than in createInvalidationTracker. It runs before the callbacks so they
        // already see a working tracker.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Runs before migration steps touch the schema, so no FTS sync trigger tied to an old
        // table layout is still in place during a migration.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is needed after migrating; Room validates the schema on its own.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Compares each table's live structure with the structure this code expects, one table at a
      // time in a fixed order. It returns at the first mismatch, so the tables after it go
      // unchecked. The failure message names the table and prints the expected and found structure
      // side by side.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsTheme = new HashMap<String, TableInfo.Column>(15);
        // TableInfo.Column takes name, SQL type, not-null flag, primary-key position (0 when not
        // part of the key), default value and source. Here id is NOT NULL and is the first and
        // only key column.
        _columnsTheme.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheme.put("color1", new TableInfo.Column("color1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheme.put("color2", new TableInfo.Column("color2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheme.put("color3", new TableInfo.Column("color3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheme.put("textStyle1", new TableInfo.Column("textStyle1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheme.put("textStyle2", new TableInfo.Column("textStyle2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheme.put("textStyle3", new TableInfo.Column("textStyle3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheme.put("texture_name", new TableInfo.Column("texture_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheme.put("texture_url", new TableInfo.Column("texture_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheme.put("texture_opacity", new TableInfo.Column("texture_opacity", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheme.put("mask_name", new TableInfo.Column("mask_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheme.put("mask_url", new TableInfo.Column("mask_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheme.put("has_gradient", new TableInfo.Column("has_gradient", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheme.put("desaturate", new TableInfo.Column("desaturate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTheme.put("tint_blend_mode", new TableInfo.Column("tint_blend_mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Theme has no foreign keys or indices. The empty sets must still match what
        // TableInfo.read finds, so adding an index in SQL without adding it here would fail
        // validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTheme = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTheme = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTheme = new TableInfo("theme", _columnsTheme, _foreignKeysTheme, _indicesTheme);
        // TableInfo.read queries the open database for the table's current columns, foreign keys
        // and indices. If the table is missing, the result will not equal the expected info.
        final TableInfo _existingTheme = TableInfo.read(db, "theme");
        // TableInfo equality compares the table name, columns, foreign keys and indices. A type or
        // nullability change in either the SQL or the expected map makes this branch return
        // failure.
        if (!_infoTheme.equals(_existingTheme)) {
          return new RoomOpenHelper.ValidationResult(false, "theme(com.midelin.app.shared.database.dto.ThemeDTO).\n"
                  + " Expected:\n" + _infoTheme + "\n"
                  + " Found:\n" + _existingTheme);
        }
        final HashMap<String, TableInfo.Column> _columnsInterest = new HashMap<String, TableInfo.Column>(12);
        _columnsInterest.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterest.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterest.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterest.put("isFollowed", new TableInfo.Column("isFollowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterest.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterest.put("lastInteractionDate", new TableInfo.Column("lastInteractionDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterest.put("verticalSlug", new TableInfo.Column("verticalSlug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterest.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterest.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterest.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterest.put("isFeatured", new TableInfo.Column("isFeatured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterest.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInterest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInterest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInterest = new TableInfo("interest", _columnsInterest, _foreignKeysInterest, _indicesInterest);
        final TableInfo _existingInterest = TableInfo.read(db, "interest");
        if (!_infoInterest.equals(_existingInterest)) {
          // The message starts with the table name followed by its entity class name in
          // parentheses.
          return new RoomOpenHelper.ValidationResult(false, "interest(com.midelin.app.interests.data.db.InterestDbModel).\n"
                  + " Expected:\n" + _infoInterest + "\n"
                  + " Found:\n" + _existingInterest);
        }
        final HashMap<String, TableInfo.Column> _columnsInterestWiki = new HashMap<String, TableInfo.Column>(2);
        _columnsInterestWiki.put("wikiId", new TableInfo.Column("wikiId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestWiki.put("interestId", new TableInfo.Column("interestId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInterestWiki = new HashSet<TableInfo.ForeignKey>(1);
        // TableInfo.ForeignKey takes the referenced table, the on-delete action, the on-update
        // action, the local columns and the referenced columns. CASCADE and NO ACTION match the
        // CREATE statement for interestWiki.
        _foreignKeysInterestWiki.add(new TableInfo.ForeignKey("interest", "CASCADE", "NO ACTION", Arrays.asList("interestId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesInterestWiki = new HashSet<TableInfo.Index>(1);
        // TableInfo.Index takes the name, a unique flag, the columns and their sort orders. This
        // one is non-unique on interestId ascending, as created by the CREATE INDEX statement.
        _indicesInterestWiki.add(new TableInfo.Index("index_interestWiki_interestId", false, Arrays.asList("interestId"), Arrays.asList("ASC")));
        final TableInfo _infoInterestWiki = new TableInfo("interestWiki", _columnsInterestWiki, _foreignKeysInterestWiki, _indicesInterestWiki);
        final TableInfo _existingInterestWiki = TableInfo.read(db, "interestWiki");
        if (!_infoInterestWiki.equals(_existingInterestWiki)) {
          return new RoomOpenHelper.ValidationResult(false, "interestWiki(com.midelin.app.interests.data.db.InterestWikiDbModel).\n"
                  + " Expected:\n" + _infoInterestWiki + "\n"
                  + " Found:\n" + _existingInterestWiki);
        }
        final HashMap<String, TableInfo.Column> _columnsInterestTopic = new HashMap<String, TableInfo.Column>(2);
        _columnsInterestTopic.put("slug", new TableInfo.Column("slug", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestTopic.put("interestId", new TableInfo.Column("interestId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInterestTopic = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysInterestTopic.add(new TableInfo.ForeignKey("interest", "CASCADE", "NO ACTION", Arrays.asList("interestId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesInterestTopic = new HashSet<TableInfo.Index>(1);
        _indicesInterestTopic.add(new TableInfo.Index("index_interestTopic_interestId", false, Arrays.asList("interestId"), Arrays.asList("ASC")));
        final TableInfo _infoInterestTopic = new TableInfo("interestTopic", _columnsInterestTopic, _foreignKeysInterestTopic, _indicesInterestTopic);
        final TableInfo _existingInterestTopic = TableInfo.read(db, "interestTopic");
        if (!_infoInterestTopic.equals(_existingInterestTopic)) {
          return new RoomOpenHelper.ValidationResult(false, "interestTopic(com.midelin.app.interests.data.db.InterestTopicDbModel).\n"
                  + " Expected:\n" + _infoInterestTopic + "\n"
                  + " Found:\n" + _existingInterestTopic);
        }
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(12);
        _columnsNotification.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("interestId", new TableInfo.Column("interestId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("receivedDate", new TableInfo.Column("receivedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("deeplinkData", new TableInfo.Column("deeplinkData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("deeplinkType", new TableInfo.Column("deeplinkType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("notifications", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(db, "notifications");
        if (!_infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "notifications(app.notification2.NotificationDbModel).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        final HashMap<String, TableInfo.Column> _columnsVertical = new HashMap<String, TableInfo.Column>(4);
        _columnsVertical.put("slug", new TableInfo.Column("slug", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // A primary-key position of 2 makes language the second column of the composite key after
        // slug (position 1), in the same order as PRIMARY KEY(slug, language).
        _columnsVertical.put("language", new TableInfo.Column("language", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVertical.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVertical.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVertical = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVertical = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVertical = new TableInfo("vertical", _columnsVertical, _foreignKeysVertical, _indicesVertical);
        final TableInfo _existingVertical = TableInfo.read(db, "vertical");
        if (!_infoVertical.equals(_existingVertical)) {
          return new RoomOpenHelper.ValidationResult(false, "vertical(com.midelin.app.interests.data.db.VerticalDbModel).\n"
                  + " Expected:\n" + _infoVertical + "\n"
                  + " Found:\n" + _existingVertical);
        }
        final HashMap<String, TableInfo.Column> _columnsInterestTheme = new HashMap<String, TableInfo.Column>(8);
        _columnsInterestTheme.put("interestId", new TableInfo.Column("interestId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestTheme.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestTheme.put("mainBackgroundColor", new TableInfo.Column("mainBackgroundColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestTheme.put("headerBackgroundColor", new TableInfo.Column("headerBackgroundColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestTheme.put("accentBackgroundColor", new TableInfo.Column("accentBackgroundColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestTheme.put("mainTextColor", new TableInfo.Column("mainTextColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestTheme.put("accentTextColor", new TableInfo.Column("accentTextColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInterestTheme.put("statusBarStyle", new TableInfo.Column("statusBarStyle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInterestTheme = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInterestTheme = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInterestTheme = new TableInfo("interestTheme", _columnsInterestTheme, _foreignKeysInterestTheme, _indicesInterestTheme);
        final TableInfo _existingInterestTheme = TableInfo.read(db, "interestTheme");
        if (!_infoInterestTheme.equals(_existingInterestTheme)) {
          return new RoomOpenHelper.ValidationResult(false, "interestTheme(com.midelin.app.interests.data.db.InterestThemeDbModel).\n"
                  + " Expected:\n" + _infoInterestTheme + "\n"
                  + " Found:\n" + _existingInterestTheme);
        }
        final HashMap<String, TableInfo.Column> _columnsDraft = new HashMap<String, TableInfo.Column>(5);
        // The draft id is the only INTEGER key among these tables; the others are keyed by TEXT.
        _columnsDraft.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraft.put("funnel", new TableInfo.Column("funnel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraft.put("siteId", new TableInfo.Column("siteId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraft.put("lastChange", new TableInfo.Column("lastChange", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraft.put("draft", new TableInfo.Column("draft", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDraft = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDraft = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDraft = new TableInfo("draft", _columnsDraft, _foreignKeysDraft, _indicesDraft);
        final TableInfo _existingDraft = TableInfo.read(db, "draft");
        if (!_infoDraft.equals(_existingDraft)) {
          return new RoomOpenHelper.ValidationResult(false, "draft(com.midelin.app.shared.database.dto.DraftDbModel).\n"
                  + " Expected:\n" + _infoDraft + "\n"
                  + " Found:\n" + _existingDraft);
        }
        final HashMap<String, TableInfo.Column> _columnsBookmark = new HashMap<String, TableInfo.Column>(4);
        _columnsBookmark.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("saveDate", new TableInfo.Column("saveDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("bookmarkType", new TableInfo.Column("bookmarkType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("bookmarkData", new TableInfo.Column("bookmarkData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookmark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookmark = new TableInfo("bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
        final TableInfo _existingBookmark = TableInfo.read(db, "bookmark");
        if (!_infoBookmark.equals(_existingBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "bookmark(com.midelin.app.shared.database.dto.BookmarkDbModel).\n"
                  + " Expected:\n" + _infoBookmark + "\n"
                  + " Found:\n" + _existingBookmark);
        }
        // Reached only when all nine tables matched; a valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "458f0bd24ebd5c7cc6446c14e61bc816", "270c679c49086469f6b1c90ababe37f2");
    // Builds the helper configuration from the context and file name in Room's
    // DatabaseConfiguration. The RoomOpenHelper callback handles create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the database builder, so the SQLite implementation that backs the
    // helper is chosen there, not in this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views. Each observer
    // therefore watches the named tables directly.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can only be notified about tables named here. A new table also has to be added to
    // this list, or writes to it will not trigger invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "theme","interest","interestWiki","interestTopic","notifications","vertical","interestTheme","draft","bookmark");
  }

  // Empties every entity table in one transaction. Foreign keys are checked only at commit, so the
  // order of the deletes does not matter.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed on the
    // builder, because the deletes and VACUUM below can be slow.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Room's beginTransaction may nest inside a transaction the caller already opened. In that
      // case the deletes commit only when the outer transaction does.
      super.beginTransaction();
      // Defers foreign-key checks to commit. Deleting interest before interestWiki therefore
      // neither fails nor depends on statement order.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `theme`");
      _db.execSQL("DELETE FROM `interest`");
      _db.execSQL("DELETE FROM `interestWiki`");
      _db.execSQL("DELETE FROM `interestTopic`");
      _db.execSQL("DELETE FROM `notifications`");
      _db.execSQL("DELETE FROM `vertical`");
      _db.execSQL("DELETE FROM `interestTheme`");
      _db.execSQL("DELETE FROM `draft`");
      _db.execSQL("DELETE FROM `bookmark`");
      // If any DELETE throws, this line is skipped and endTransaction below rolls the whole batch
      // back, so no table is left half cleared.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so the transaction is closed even when a statement failed.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead-log pages into the main file so the deleted data is
      // not left in the log. The cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When this call was nested in a caller's
      // transaction, inTransaction is still true after endTransaction and the file is not
      // compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converters its implementation reports needing. Room
    // checks these against the converters supplied on the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ThemeDao.class, ThemeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FollowStore.class, InterestDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VerticalStore.class, VerticalDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ThemeStore.class, InterestThemeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DraftLocalDao.class, DraftDaoImpl.getRequiredConverters());
    // The key and the implementation match the pairing in draftRemoteApi(), which builds a
    // BookmarkDaoImpl for DraftRemoteApi.
    _typeConvertersMap.put(DraftRemoteApi.class, BookmarkDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed because getAutoMigrations declares no auto-migrations.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // An empty list means version changes rely only on migrations added on the builder, or on
    // destructive migration.
    return Arrays.asList();
  }

  @Override
  public DraftRemoteApi draftRemoteApi() {
    // Fast path: once the field is set, it is returned without taking the lock.
    if (_draftRemoteApi != null) {
      return _draftRemoteApi;
    } else {
      // Every DAO getter locks the same database object. Two threads asking for DAOs at the same
      // time are therefore serialised, even when they want different DAOs.
      synchronized(this) {
        // The check is repeated under the lock because another thread may have created the
        // instance between the unlocked read and acquiring the lock. Without it, two instances
        // could be built.
        if(_draftRemoteApi == null) {
          // The DAO receives this database, so all its queries and transactions go through the
          // same open helper and invalidation tracker.
          _draftRemoteApi = new BookmarkDaoImpl(this);
        }
        return _draftRemoteApi;
      }
    }
  }

  @Override
  public DraftLocalDao draftLocalDao() {
    // Same double-checked pattern as draftRemoteApi(), caching one DraftDaoImpl per database
    // object.
    if (_draftLocalDao != null) {
      return _draftLocalDao;
    } else {
      synchronized(this) {
        if(_draftLocalDao == null) {
          _draftLocalDao = new DraftDaoImpl(this);
        }
        return _draftLocalDao;
      }
    }
  }

  @Override
  public FollowStore followStore() {
    // Same double-checked pattern, caching one InterestDaoImpl behind the FollowStore interface.
    if (_followStore != null) {
      return _followStore;
    } else {
      synchronized(this) {
        if(_followStore == null) {
          _followStore = new InterestDaoImpl(this);
        }
        return _followStore;
      }
    }
  }

  @Override
  public ThemeStore themeStore() {
    // Same double-checked pattern, caching one InterestThemeDaoImpl behind the ThemeStore
    // interface.
    if (_themeStore != null) {
      return _themeStore;
    } else {
      synchronized(this) {
        if(_themeStore == null) {
          _themeStore = new InterestThemeDaoImpl(this);
        }
        return _themeStore;
      }
    }
  }

  @Override
  public NotificationDao notificationDao() {
    // Same double-checked pattern, caching one NotificationDaoImpl.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDaoImpl(this);
        }
        return _notificationDao;
      }
    }
  }

  @Override
  public ThemeDao themeDao() {
    // Same double-checked pattern, caching one ThemeDaoImpl.
    if (_themeDao != null) {
      return _themeDao;
    } else {
      synchronized(this) {
        if(_themeDao == null) {
          _themeDao = new ThemeDaoImpl(this);
        }
        return _themeDao;
      }
    }
  }

  @Override
  public VerticalStore verticalStore() {
    // Same double-checked pattern, caching one VerticalDaoImpl behind the VerticalStore interface.
    if (_verticalStore != null) {
      return _verticalStore;
    } else {
      synchronized(this) {
        if(_verticalStore == null) {
          _verticalStore = new VerticalDaoImpl(this);
        }
        return _verticalStore;
      }
    }
  }
}
