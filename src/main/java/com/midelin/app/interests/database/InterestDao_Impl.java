/*
 * Stores interests and their topic and wiki link rows in SQLite through Room, and reads them back
 * as interests bundled with those links. Single writes go through insertion adapters or shared
 * UPDATE/DELETE statements, each in its own transaction. The list-based insert, replace and bulk
 * follow update run the interface's default logic inside one outer transaction. Reads query the
 * interest table, collect every interest id into two maps, and fill the maps with IN queries on
 * the link tables. They then rewind the cursor and build one result per row. The Flowable variants
 * rerun their query whenever Room reports a change to the tables they observe.
 */
package com.midelin.app.interests.database;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.midelin.app.interests.data.db.FeaturedDbModel;
import com.midelin.app.interests.data.db.ImageDbModel;
import com.midelin.app.interests.data.db.InterestDbModel;
import com.midelin.app.interests.data.db.InterestInsertDbModel;
import com.midelin.app.interests.data.db.InterestTopicDbModel;
import com.midelin.app.interests.data.db.InterestWikiDbModel;
import com.midelin.app.interests.data.db.InterestWithRelationsDbModel;
import com.midelin.app.shared.database.converter.DateConverter;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Every adapter and shared statement is built once in the constructor and reused for the lifetime
 * of this DAO, all bound to the single database passed in.
 */
@SuppressWarnings("unchecked")
public final class InterestDao_Impl implements InterestDao {
  /**
   * Database that every method queries, and whose transactions wrap each read and write below.
   */
  private final RoomDatabase __db;

  /**
   * The statement uses INSERT OR REPLACE, so an interest that conflicts with an existing row
   * replaces that row instead of raising a constraint error.
   */
  private final EntityInsertionAdapter<InterestDbModel> __insertionAdapterOfInterestDbModel;

  /**
   * Writes interest-to-wiki link rows with the same replace-on-conflict rule.
   */
  private final EntityInsertionAdapter<InterestWikiDbModel> __insertionAdapterOfInterestWikiDbModel;

  /**
   * Writes interest-to-topic link rows with the same replace-on-conflict rule.
   */
  private final EntityInsertionAdapter<InterestTopicDbModel> __insertionAdapterOfInterestTopicDbModel;

  /**
   * acquire hands out the cached statement when it is free and a fresh one when it is in use, so
   * every acquire must be matched by a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateInteractionDate;

  /**
   * Sets the follow flag and the interaction date together, so a follow change always refreshes
   * the date in the same statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFollowState;

  /**
   * Deletes only interest rows; the topic and wiki link tables are not touched by this statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public InterestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInterestDbModel = new EntityInsertionAdapter<InterestDbModel>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 12 used in bind below; adding or
        // reordering a column means renumbering every bind call.
        return "INSERT OR REPLACE INTO `interest` (`id`,`name`,`color`,`isFollowed`,`rank`,`lastInteractionDate`,`verticalSlug`,`url`,`width`,`height`,`isFeatured`,`position`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InterestDbModel value) {
        // String columns bind NULL for a null value, because bindString cannot take null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // Color and rank are primitive ints, so they are bound directly with no null branch.
        stmt.bindLong(3, value.getColor());
        final int _tmp;
        // The boolean is stored as 1 or 0; the read paths treat any nonzero value as true.
        _tmp = value.isFollowed() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getRank());
        final Long _tmp_1;
        // DateConverter turns the Date into a Long timestamp; a null result binds NULL, so the
        // column stays empty rather than holding a placeholder time.
        _tmp_1 = DateConverter.dateToTimestamp(value.getLastInteractionDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        if (value.getVerticalSlug() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVerticalSlug());
        }
        // The embedded image is flattened into the url, width and height columns. A missing image
        // writes all three as NULL, which the read path turns back into a null image.
        final ImageDbModel _tmpImage = value.getImage();
        if (_tmpImage != null) {
          if (_tmpImage.getUrl() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpImage.getUrl());
          }
          stmt.bindLong(9, _tmpImage.getWidth());
          stmt.bindLong(10, _tmpImage.getHeight());
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        // The embedded featured data fills the isFeatured and position columns. A missing value
        // writes both as NULL, which reads back as a null featured object.
        final FeaturedDbModel _tmpFeatured = value.getFeatured();
        if (_tmpFeatured != null) {
          final int _tmp_2;
          _tmp_2 = _tmpFeatured.isFeatured() ? 1 : 0;
          stmt.bindLong(11, _tmp_2);
          stmt.bindLong(12, _tmpFeatured.getPosition());
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
      }
    };
    this.__insertionAdapterOfInterestWikiDbModel = new EntityInsertionAdapter<InterestWikiDbModel>(__db) {
      @Override
      public String createQuery() {
        // Link rows are keyed by the wiki id and the interest id, and the relationship loaders
        // below read them back by interestId.
        return "INSERT OR REPLACE INTO `interestWiki` (`wikiId`,`interestId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InterestWikiDbModel value) {
        if (value.getWikiId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWikiId());
        }
        if (value.getInterestId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInterestId());
        }
      }
    };
    this.__insertionAdapterOfInterestTopicDbModel = new EntityInsertionAdapter<InterestTopicDbModel>(__db) {
      @Override
      public String createQuery() {
        // Topic link rows pair a slug with an interest id, and they are read back by interestId.
        return "INSERT OR REPLACE INTO `interestTopic` (`slug`,`interestId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InterestTopicDbModel value) {
        if (value.getSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSlug());
        }
        if (value.getInterestId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInterestId());
        }
      }
    };
    this.__preparedStmtOfUpdateInteractionDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the date and parameter 2 is the id, matching the bind order in
        // updateInteractionDate.
        final String _query = "UPDATE interest SET lastInteractionDate=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFollowState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameters run flag, date, id; updateFollowState binds them in exactly that order.
        final String _query = "UPDATE interest SET isFollowed=?, lastInteractionDate=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM interest";
        return _query;
      }
    };
  }

  /**
   * Inserts every given interest in one transaction, so an exception part way through rolls back
   * all rows written so far.
   */
  @Override
  public void insert(final InterestDbModel... interests) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInterestDbModel.insert(interests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes all wiki links in one transaction, with all-or-nothing semantics on failure.
   */
  @Override
  public void insert(final InterestWikiDbModel... wiki) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInterestWikiDbModel.insert(wiki);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes all topic links in one transaction, with all-or-nothing semantics on failure.
   */
  @Override
  public void insert(final InterestTopicDbModel... topic) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInterestTopicDbModel.insert(topic);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the interface's default insert logic inside an outer transaction. Any writes it makes
   * through this DAO nest inside it, so the whole batch commits or rolls back together.
   */
  @Override
  public void insert(final List<InterestInsertDbModel> itemsToInsert) {
    __db.beginTransaction();
    try {
      InterestDao.DefaultImpls.insert(InterestDao_Impl.this, itemsToInsert);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same wrapping as the list insert: the default replace logic commits only if it finishes
   * without an exception.
   */
  @Override
  public void replace(final List<InterestInsertDbModel> itemsToInsert) {
    __db.beginTransaction();
    try {
      InterestDao.DefaultImpls.replace(InterestDao_Impl.this, itemsToInsert);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Both id lists are handled by the default logic under one transaction, so followers never see a
   * half-applied bulk change.
   */
  @Override
  public void bulkFollowUpdate(final List<String> followedIds, final List<String> unfollowedIds) {
    __db.beginTransaction();
    try {
      InterestDao.DefaultImpls.bulkFollowUpdate(InterestDao_Impl.this, followedIds, unfollowedIds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds the date and then the id before opening the transaction. A null date clears the column;
   * a null id binds NULL, and since id=NULL is never true in SQL, no row is updated.
   */
  @Override
  public void updateInteractionDate(final String interestId, final Date date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInteractionDate.acquire();
    int _argIndex = 1;
    final Long _tmp = DateConverter.dateToTimestamp(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (interestId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, interestId);
    }
    // The finally block ends the transaction and releases the shared statement even if the update
    // throws, so the cached statement is never left locked.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateInteractionDate.release(_stmt);
    }
  }

  /**
   * The flag is bound as given. Reads treat any nonzero value as followed, but followedInterestIds
   * matches only 1. For example, passing 2 would show as followed in getInterests yet be missing
   * from followedInterestIds.
   */
  @Override
  public void updateFollowState(final String id, final int isFollowed, final Date date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFollowState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isFollowed);
    _argIndex = 2;
    final Long _tmp = DateConverter.dateToTimestamp(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // Executes inside a transaction so the flag and date change land atomically with any
    // surrounding transaction the caller holds.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFollowState.release(_stmt);
    }
  }

  /**
   * Empties the interest table in one statement; link rows remain and will only reattach to
   * interests later inserted with matching ids.
   */
  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  /**
   * The whole read runs in one transaction, so the interest rows and the link rows fetched by the
   * relationship loaders come from the same database state.
   */
  @Override
  public List<InterestWithRelationsDbModel> getInterests() {
    final String _sql = "SELECT * FROM interest";
    // Zero bind arguments; the query is released in the finally block once the cursor is consumed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Column positions are resolved by name once, and the lookup throws if a column is
        // missing, before any row is read.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        final int _cursorIndexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowed");
        final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
        final int _cursorIndexOfLastInteractionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastInteractionDate");
        final int _cursorIndexOfVerticalSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "verticalSlug");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
        final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
        final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isFeatured");
        final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
        // Both maps are keyed by interest id. ArrayMap's index access (keyAt/valueAt) is what the
        // loaders use to split large key sets into batches.
        final androidx.collection.ArrayMap<String, ArrayList<InterestTopicDbModel>> _collectionTopics = new androidx.collection.ArrayMap<String, ArrayList<InterestTopicDbModel>>();
        final androidx.collection.ArrayMap<String, ArrayList<InterestWikiDbModel>> _collectionWikis = new androidx.collection.ArrayMap<String, ArrayList<InterestWikiDbModel>>();
        // First pass: register one empty list per distinct id. Duplicate ids share a single list,
        // and a NULL id becomes a null key.
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfId);
          ArrayList<InterestTopicDbModel> _tmpTopicsCollection = _collectionTopics.get(_tmpKey);
          if (_tmpTopicsCollection == null) {
            _tmpTopicsCollection = new ArrayList<InterestTopicDbModel>();
            _collectionTopics.put(_tmpKey, _tmpTopicsCollection);
          }
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
          ArrayList<InterestWikiDbModel> _tmpWikisCollection = _collectionWikis.get(_tmpKey_1);
          if (_tmpWikisCollection == null) {
            _tmpWikisCollection = new ArrayList<InterestWikiDbModel>();
            _collectionWikis.put(_tmpKey_1, _tmpWikisCollection);
          }
        }
        // Rewinds to before the first row so the second moveToNext loop starts again at row 0.
        _cursor.moveToPosition(-1);
        // The loaders append link rows into the lists already stored in the maps, so they must run
        // before the results are built.
        __fetchRelationshipinterestTopicAscomFandomAppInterestsDataDbInterestTopicDbModel(_collectionTopics);
        __fetchRelationshipinterestWikiAscomFandomAppInterestsDataDbInterestWikiDbModel(_collectionWikis);
        // Presizes the result to the row count, since each cursor row yields exactly one result
        // entry.
        final List<InterestWithRelationsDbModel> _result = new ArrayList<InterestWithRelationsDbModel>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final InterestDbModel _item;
          // A row with every interest column NULL becomes a null interest; any single non-NULL
          // column causes the full object to be built.
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfIsFollowed) && _cursor.isNull(_cursorIndexOfRank) && _cursor.isNull(_cursorIndexOfLastInteractionDate) && _cursor.isNull(_cursorIndexOfVerticalSlug) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfIsFeatured) && _cursor.isNull(_cursorIndexOfPosition))) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpColor;
            _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            final boolean _tmpIsFollowed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFollowed);
            // Any nonzero stored value reads back as followed; for example, 1 gives true and 0
            // gives false.
            _tmpIsFollowed = _tmp != 0;
            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            final Date _tmpLastInteractionDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastInteractionDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastInteractionDate);
            }
            // The stored Long goes back through DateConverter; a NULL column passes null in.
            _tmpLastInteractionDate = DateConverter.fromTimestamp(_tmp_1);
            final String _tmpVerticalSlug;
            if (_cursor.isNull(_cursorIndexOfVerticalSlug)) {
              _tmpVerticalSlug = null;
            } else {
              _tmpVerticalSlug = _cursor.getString(_cursorIndexOfVerticalSlug);
            }
            final ImageDbModel _tmpImage;
            // An image is built unless url, width and height are all NULL, mirroring the bind
            // side. For example, url NULL with width 100 and height 50 yields an image with a null
            // url.
            if (!(_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight))) {
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              final int _tmpWidth;
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
              final int _tmpHeight;
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
              _tmpImage = new ImageDbModel(_tmpUrl,_tmpWidth,_tmpHeight);
            } else {
              _tmpImage = null;
            }
            final FeaturedDbModel _tmpFeatured;
            // Featured data is rebuilt unless both of its columns are NULL.
            if (!(_cursor.isNull(_cursorIndexOfIsFeatured) && _cursor.isNull(_cursorIndexOfPosition))) {
              final boolean _tmpIsFeatured;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsFeatured);
              _tmpIsFeatured = _tmp_2 != 0;
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              _tmpFeatured = new FeaturedDbModel(_tmpIsFeatured,_tmpPosition);
            } else {
              _tmpFeatured = null;
            }
            _item = new InterestDbModel(_tmpId,_tmpName,_tmpColor,_tmpImage,_tmpFeatured,_tmpIsFollowed,_tmpRank,_tmpLastInteractionDate,_tmpVerticalSlug);
          }  else  {
            _item = null;
          }
          // Every id was registered in the first pass, so this lookup normally returns the list
          // filled by the topic loader; the empty list only covers a missing key.
          final ArrayList<InterestTopicDbModel> _tmpTopicsCollection_1 = _collectionTopics.get(_cursor.getString(_cursorIndexOfId));
          final ArrayList<InterestTopicDbModel> _tmpTopics;
          if (_tmpTopicsCollection_1 != null) {
            _tmpTopics = _tmpTopicsCollection_1;
          } else {
            _tmpTopics = new ArrayList<InterestTopicDbModel>();
          }
          final ArrayList<InterestWikiDbModel> _tmpWikisCollection_1 = _collectionWikis.get(_cursor.getString(_cursorIndexOfId));
          final ArrayList<InterestWikiDbModel> _tmpWikis;
          if (_tmpWikisCollection_1 != null) {
            _tmpWikis = _tmpWikisCollection_1;
          } else {
            _tmpWikis = new ArrayList<InterestWikiDbModel>();
          }
          final InterestWithRelationsDbModel _tmpInterestWithRelationsDbModel;
          // Topics and wikis are attached after construction, through setters, from the maps
          // filled above.
          _tmpInterestWithRelationsDbModel = new InterestWithRelationsDbModel(_item);
          _tmpInterestWithRelationsDbModel.setTopics(_tmpTopics);
          _tmpInterestWithRelationsDbModel.setWikis(_tmpWikis);
          _result.add(_tmpInterestWithRelationsDbModel);
        }
        // Marks the read transaction successful before returning; the inner finally closes the
        // cursor and releases the query before the outer one ends the transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The query object is acquired once and reused for every emission. It is released only in
   * finalize, when the callable is garbage collected, not after each run.
   */
  @Override
  public Flowable<List<InterestWithRelationsDbModel>> interestsObservable() {
    final String _sql = "SELECT * FROM interest";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observing all three tables means a change to any topic or wiki link also causes a fresh list
    // to be emitted, not just interest changes.
    return RxRoom.createFlowable(__db, new String[]{"interestTopic","interestWiki","interest"}, new Callable<List<InterestWithRelationsDbModel>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<InterestWithRelationsDbModel> call() throws Exception {
        // Each emission repeats the transactional two-pass read used by getInterests, so links and
        // interests are read from one consistent state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowed");
            final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
            final int _cursorIndexOfLastInteractionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastInteractionDate");
            final int _cursorIndexOfVerticalSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "verticalSlug");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isFeatured");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final androidx.collection.ArrayMap<String, ArrayList<InterestTopicDbModel>> _collectionTopics = new androidx.collection.ArrayMap<String, ArrayList<InterestTopicDbModel>>();
            final androidx.collection.ArrayMap<String, ArrayList<InterestWikiDbModel>> _collectionWikis = new androidx.collection.ArrayMap<String, ArrayList<InterestWikiDbModel>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              ArrayList<InterestTopicDbModel> _tmpTopicsCollection = _collectionTopics.get(_tmpKey);
              if (_tmpTopicsCollection == null) {
                _tmpTopicsCollection = new ArrayList<InterestTopicDbModel>();
                _collectionTopics.put(_tmpKey, _tmpTopicsCollection);
              }
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              ArrayList<InterestWikiDbModel> _tmpWikisCollection = _collectionWikis.get(_tmpKey_1);
              if (_tmpWikisCollection == null) {
                _tmpWikisCollection = new ArrayList<InterestWikiDbModel>();
                _collectionWikis.put(_tmpKey_1, _tmpWikisCollection);
              }
            }
            // Rewinds after collecting ids so that the build loop below sees every row again.
            _cursor.moveToPosition(-1);
            // Loads the link rows into the per-id lists before any result object is created.
            __fetchRelationshipinterestTopicAscomFandomAppInterestsDataDbInterestTopicDbModel(_collectionTopics);
            __fetchRelationshipinterestWikiAscomFandomAppInterestsDataDbInterestWikiDbModel(_collectionWikis);
            final List<InterestWithRelationsDbModel> _result = new ArrayList<InterestWithRelationsDbModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final InterestDbModel _item;
              // A row with every interest column NULL yields a null interest, as in getInterests.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfIsFollowed) && _cursor.isNull(_cursorIndexOfRank) && _cursor.isNull(_cursorIndexOfLastInteractionDate) && _cursor.isNull(_cursorIndexOfVerticalSlug) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfIsFeatured) && _cursor.isNull(_cursorIndexOfPosition))) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final int _tmpColor;
                _tmpColor = _cursor.getInt(_cursorIndexOfColor);
                final boolean _tmpIsFollowed;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFollowed);
                _tmpIsFollowed = _tmp != 0;
                final int _tmpRank;
                _tmpRank = _cursor.getInt(_cursorIndexOfRank);
                final Date _tmpLastInteractionDate;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLastInteractionDate)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfLastInteractionDate);
                }
                _tmpLastInteractionDate = DateConverter.fromTimestamp(_tmp_1);
                final String _tmpVerticalSlug;
                if (_cursor.isNull(_cursorIndexOfVerticalSlug)) {
                  _tmpVerticalSlug = null;
                } else {
                  _tmpVerticalSlug = _cursor.getString(_cursorIndexOfVerticalSlug);
                }
                final ImageDbModel _tmpImage;
                if (!(_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight))) {
                  final String _tmpUrl;
                  if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                  } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                  }
                  final int _tmpWidth;
                  _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                  final int _tmpHeight;
                  _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                  _tmpImage = new ImageDbModel(_tmpUrl,_tmpWidth,_tmpHeight);
                } else {
                  _tmpImage = null;
                }
                final FeaturedDbModel _tmpFeatured;
                if (!(_cursor.isNull(_cursorIndexOfIsFeatured) && _cursor.isNull(_cursorIndexOfPosition))) {
                  final boolean _tmpIsFeatured;
                  final int _tmp_2;
                  _tmp_2 = _cursor.getInt(_cursorIndexOfIsFeatured);
                  _tmpIsFeatured = _tmp_2 != 0;
                  final int _tmpPosition;
                  _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                  _tmpFeatured = new FeaturedDbModel(_tmpIsFeatured,_tmpPosition);
                } else {
                  _tmpFeatured = null;
                }
                _item = new InterestDbModel(_tmpId,_tmpName,_tmpColor,_tmpImage,_tmpFeatured,_tmpIsFollowed,_tmpRank,_tmpLastInteractionDate,_tmpVerticalSlug);
              }  else  {
                _item = null;
              }
              // The lookup falls back to an empty list so the result never carries a null topics
              // list.
              final ArrayList<InterestTopicDbModel> _tmpTopicsCollection_1 = _collectionTopics.get(_cursor.getString(_cursorIndexOfId));
              final ArrayList<InterestTopicDbModel> _tmpTopics;
              if (_tmpTopicsCollection_1 != null) {
                _tmpTopics = _tmpTopicsCollection_1;
              } else {
                _tmpTopics = new ArrayList<InterestTopicDbModel>();
              }
              final ArrayList<InterestWikiDbModel> _tmpWikisCollection_1 = _collectionWikis.get(_cursor.getString(_cursorIndexOfId));
              final ArrayList<InterestWikiDbModel> _tmpWikis;
              if (_tmpWikisCollection_1 != null) {
                _tmpWikis = _tmpWikisCollection_1;
              } else {
                _tmpWikis = new ArrayList<InterestWikiDbModel>();
              }
              final InterestWithRelationsDbModel _tmpInterestWithRelationsDbModel;
              _tmpInterestWithRelationsDbModel = new InterestWithRelationsDbModel(_item);
              _tmpInterestWithRelationsDbModel.setTopics(_tmpTopics);
              _tmpInterestWithRelationsDbModel.setWikis(_tmpWikis);
              _result.add(_tmpInterestWithRelationsDbModel);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed here; the query must stay usable for the next emission,
            // and finalize releases it.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Looks up one interest by id, with its links, inside a read transaction.
   */
  @Override
  public InterestWithRelationsDbModel getInterest(final String id) {
    final String _sql = "SELECT * FROM interest where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        final int _cursorIndexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowed");
        final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
        final int _cursorIndexOfLastInteractionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastInteractionDate");
        final int _cursorIndexOfVerticalSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "verticalSlug");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
        final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
        final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isFeatured");
        final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
        final androidx.collection.ArrayMap<String, ArrayList<InterestTopicDbModel>> _collectionTopics = new androidx.collection.ArrayMap<String, ArrayList<InterestTopicDbModel>>();
        final androidx.collection.ArrayMap<String, ArrayList<InterestWikiDbModel>> _collectionWikis = new androidx.collection.ArrayMap<String, ArrayList<InterestWikiDbModel>>();
        // The first pass still walks every returned row to register keys, even though only the
        // first row is turned into a result.
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfId);
          ArrayList<InterestTopicDbModel> _tmpTopicsCollection = _collectionTopics.get(_tmpKey);
          if (_tmpTopicsCollection == null) {
            _tmpTopicsCollection = new ArrayList<InterestTopicDbModel>();
            _collectionTopics.put(_tmpKey, _tmpTopicsCollection);
          }
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
          ArrayList<InterestWikiDbModel> _tmpWikisCollection = _collectionWikis.get(_tmpKey_1);
          if (_tmpWikisCollection == null) {
            _tmpWikisCollection = new ArrayList<InterestWikiDbModel>();
            _collectionWikis.put(_tmpKey_1, _tmpWikisCollection);
          }
        }
        // Rewinds after the key pass; moveToFirst below then positions on the first row.
        _cursor.moveToPosition(-1);
        __fetchRelationshipinterestTopicAscomFandomAppInterestsDataDbInterestTopicDbModel(_collectionTopics);
        __fetchRelationshipinterestWikiAscomFandomAppInterestsDataDbInterestWikiDbModel(_collectionWikis);
        final InterestWithRelationsDbModel _result;
        // Only the first row is used; with no matching row the method returns null instead of
        // throwing.
        if(_cursor.moveToFirst()) {
          final InterestDbModel _item;
          // A row with every column NULL gives a null interest inside a non-null wrapper.
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfIsFollowed) && _cursor.isNull(_cursorIndexOfRank) && _cursor.isNull(_cursorIndexOfLastInteractionDate) && _cursor.isNull(_cursorIndexOfVerticalSlug) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfIsFeatured) && _cursor.isNull(_cursorIndexOfPosition))) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpColor;
            _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            final boolean _tmpIsFollowed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFollowed);
            _tmpIsFollowed = _tmp != 0;
            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            final Date _tmpLastInteractionDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastInteractionDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastInteractionDate);
            }
            _tmpLastInteractionDate = DateConverter.fromTimestamp(_tmp_1);
            final String _tmpVerticalSlug;
            if (_cursor.isNull(_cursorIndexOfVerticalSlug)) {
              _tmpVerticalSlug = null;
            } else {
              _tmpVerticalSlug = _cursor.getString(_cursorIndexOfVerticalSlug);
            }
            final ImageDbModel _tmpImage;
            if (!(_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight))) {
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              final int _tmpWidth;
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
              final int _tmpHeight;
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
              _tmpImage = new ImageDbModel(_tmpUrl,_tmpWidth,_tmpHeight);
            } else {
              _tmpImage = null;
            }
            final FeaturedDbModel _tmpFeatured;
            if (!(_cursor.isNull(_cursorIndexOfIsFeatured) && _cursor.isNull(_cursorIndexOfPosition))) {
              final boolean _tmpIsFeatured;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsFeatured);
              _tmpIsFeatured = _tmp_2 != 0;
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              _tmpFeatured = new FeaturedDbModel(_tmpIsFeatured,_tmpPosition);
            } else {
              _tmpFeatured = null;
            }
            _item = new InterestDbModel(_tmpId,_tmpName,_tmpColor,_tmpImage,_tmpFeatured,_tmpIsFollowed,_tmpRank,_tmpLastInteractionDate,_tmpVerticalSlug);
          }  else  {
            _item = null;
          }
          // Falls back to empty lists so the returned wrapper always has non-null topics and
          // wikis.
          final ArrayList<InterestTopicDbModel> _tmpTopicsCollection_1 = _collectionTopics.get(_cursor.getString(_cursorIndexOfId));
          final ArrayList<InterestTopicDbModel> _tmpTopics;
          if (_tmpTopicsCollection_1 != null) {
            _tmpTopics = _tmpTopicsCollection_1;
          } else {
            _tmpTopics = new ArrayList<InterestTopicDbModel>();
          }
          final ArrayList<InterestWikiDbModel> _tmpWikisCollection_1 = _collectionWikis.get(_cursor.getString(_cursorIndexOfId));
          final ArrayList<InterestWikiDbModel> _tmpWikis;
          if (_tmpWikisCollection_1 != null) {
            _tmpWikis = _tmpWikisCollection_1;
          } else {
            _tmpWikis = new ArrayList<InterestWikiDbModel>();
          }
          _result = new InterestWithRelationsDbModel(_item);
          _result.setTopics(_tmpTopics);
          _result.setWikis(_tmpWikis);
        } else {
          _result = null;
        }
        // Commits the read-only transaction; the finally blocks close the cursor, release the
        // query and end the transaction in that order.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A single query with no relations, so it runs without a transaction. Only rows whose flag
   * equals exactly 1 are returned.
   */
  @Override
  public List<String> followedInterestIds() {
    final String _sql = "SELECT id FROM interest where isFollowed=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor has one column, the id, so it is read at index 0 below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // A NULL id is kept in the list as null rather than being skipped.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Re-emits the followed id list whenever Room reports a change to the interest table; link table
   * changes do not trigger it.
   */
  @Override
  public Flowable<List<String>> followedInterestIdsObservable() {
    final String _sql = "SELECT id FROM interest where isFollowed=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, new String[]{"interest"}, new Callable<List<String>>() {
      @Override
      protected void finalize() {
        // The shared query is released only when the callable is collected, because every emission
        // reuses it.
        _statement.release();
      }

      @Override
      public List<String> call() throws Exception {
        // Runs without a transaction because it is a single SELECT on one table.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * No injected type converters are needed; DateConverter is reached only through static calls.
   */
  public static List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  /**
   * Appends to each list in the map the topic rows whose interestId equals that list's key. It
   * only adds to the existing lists and never replaces them, so the callers see the rows through
   * the same objects.
   */
  private void __fetchRelationshipinterestTopicAscomFandomAppInterestsDataDbInterestTopicDbModel(
      final androidx.collection.ArrayMap<String, ArrayList<InterestTopicDbModel>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means nothing to fetch, and it avoids building an empty IN () clause.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into batches that fit SQLite's bind parameter limit
    if (_map.size() > androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one statement are split into batches of at most the bind limit and
      // handled recursively. If the limit were 999, then 2,500 keys would be sent as batches of
      // 999, 999 and 502.
      androidx.collection.ArrayMap<String, ArrayList<InterestTopicDbModel>> _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<InterestTopicDbModel>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // The batch map holds the same list objects as the caller's map, so rows added during the
        // recursive call show up in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipinterestTopicAscomFandomAppInterestsDataDbInterestTopicDbModel(_tmpInnerMap);
          // A new map is started for each batch so that the next batch does not resend keys that
          // were already queried.
          _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<InterestTopicDbModel>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial batch; when the key count is an exact multiple of the limit, the
      // counter is back at zero and nothing is left to send.
      if (_tmpIndex > 0) {
        __fetchRelationshipinterestTopicAscomFandomAppInterestsDataDbInterestTopicDbModel(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `slug`,`interestId` FROM `interestTopic` WHERE `interestId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one ? placeholder per key, separated by commas, so the argument count below equals the
    // key count.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set iteration order; their order does not matter for an IN match.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the interestId column were absent the index would be -1, and the method returns with no
      // rows added.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "interestId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose interestId is not a requested key are skipped; columns 0 and 1 follow the
        // SELECT order of slug, then interestId.
        final ArrayList<InterestTopicDbModel> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final InterestTopicDbModel _item_1;
          final String _tmpSlug;
          if (_cursor.isNull(0)) {
            _tmpSlug = null;
          } else {
            _tmpSlug = _cursor.getString(0);
          }
          final String _tmpInterestId;
          if (_cursor.isNull(1)) {
            _tmpInterestId = null;
          } else {
            _tmpInterestId = _cursor.getString(1);
          }
          _item_1 = new InterestTopicDbModel(_tmpSlug,_tmpInterestId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends to each list in the map the wiki link rows whose interestId equals that list's key,
   * using the same batching and fill rules as the topic loader.
   */
  private void __fetchRelationshipinterestWikiAscomFandomAppInterestsDataDbInterestWikiDbModel(
      final androidx.collection.ArrayMap<String, ArrayList<InterestWikiDbModel>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set returns at once rather than issuing a query with an empty IN list.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into batches that fit SQLite's bind parameter limit
    if (_map.size() > androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Splits oversize key sets into batches no larger than the bind limit. Each batch shares
      // list objects with the caller's map, so results accumulate in place.
      androidx.collection.ArrayMap<String, ArrayList<InterestWikiDbModel>> _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<InterestWikiDbModel>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipinterestWikiAscomFandomAppInterestsDataDbInterestWikiDbModel(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<InterestWikiDbModel>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the last incomplete batch, if any keys remain after the loop.
      if (_tmpIndex > 0) {
        __fetchRelationshipinterestWikiAscomFandomAppInterestsDataDbInterestWikiDbModel(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects wikiId first and interestId second; the cursor reads below depend on that column
    // order.
    _stringBuilder.append("SELECT `wikiId`,`interestId` FROM `interestWiki` WHERE `interestId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A missing interestId column gives -1, and the method then leaves every list unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "interestId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only rows whose interestId matches a requested key are attached; the others are ignored.
        final ArrayList<InterestWikiDbModel> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final InterestWikiDbModel _item_1;
          final String _tmpWikiId;
          if (_cursor.isNull(0)) {
            _tmpWikiId = null;
          } else {
            _tmpWikiId = _cursor.getString(0);
          }
          final String _tmpInterestId;
          if (_cursor.isNull(1)) {
            _tmpInterestId = null;
          } else {
            _tmpInterestId = _cursor.getString(1);
          }
          _item_1 = new InterestWikiDbModel(_tmpWikiId,_tmpInterestId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
