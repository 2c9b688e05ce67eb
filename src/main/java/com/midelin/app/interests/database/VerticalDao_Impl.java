/*
 * Room-backed access to the vertical table. It supports batch insert-or-replace, clearing the
 * table, a transactional replace and reading every row. The insert adapter and clear statement are
 * built once and shared through the database handle. insert and clearTable each run in their own
 * transaction. replace opens an outer transaction around the interface's default implementation,
 * so any writes that code makes through this DAO commit or roll back together. getVerticals maps
 * every cursor row into a list and always closes the cursor and releases the query.
 */
package com.midelin.app.interests.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.midelin.app.interests.data.db.VerticalDbModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VerticalDao_Impl implements VerticalDao {
  private final RoomDatabase __db;

  // Turns each VerticalDbModel into one execution of the INSERT OR REPLACE statement, binding
  // slug, language, position and name in that order.
  private final EntityInsertionAdapter<VerticalDbModel> __insertionAdapterOfVerticalDbModel;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public VerticalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVerticalDbModel = new EntityInsertionAdapter<VerticalDbModel>(__db) {
      @Override
      public String createQuery() {
        // If a new row conflicts with an existing unique or primary key, SQLite replaces the old
        // row instead of throwing.
        return "INSERT OR REPLACE INTO `vertical` (`slug`,`language`,`position`,`name`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VerticalDbModel value) {
        // Nullable strings are bound as NULL. Position is an int, widened to long for bindLong.
        if (value.getSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSlug());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLanguage());
        }
        stmt.bindLong(3, value.getPosition());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM vertical";
        return _query;
      }
    };
  }

  @Override
  public void insert(final VerticalDbModel... verticals) {
    __db.assertNotSuspendingTransaction();
    // All rows in the array are written in one transaction, so a failure part way through keeps
    // none of them. An empty array changes nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVerticalDbModel.insert(verticals);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replace(final List<VerticalDbModel> itemsToInsert) {
    // The default replace logic runs inside this transaction. Nested beginTransaction calls made
    // by insert or clearTable join it, so a failure anywhere rolls back the whole replacement
    // instead of leaving the table half cleared.
    __db.beginTransaction();
    try {
      // The interface default method is called with this DAO as the receiver, so its calls reach
      // the Room-generated insert and clearTable above.
      VerticalDao.DefaultImpls.replace(VerticalDao_Impl.this, itemsToInsert);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The statement has no parameters. It is borrowed, run once to delete every row, and returned
    // in the finally block even if the delete throws.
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

  @Override
  public List<VerticalDbModel> getVerticals() {
    final String _sql = "SELECT * FROM vertical";
    // The query has no placeholders, so the pooled query is acquired with zero binding slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // The list is presized to the row count. An empty table gives an empty list, never null.
      final List<VerticalDbModel> _result = new ArrayList<VerticalDbModel>(_cursor.getCount());
      // moveToNext starts before the first row and visits each row once. There is no ORDER BY, so
      // the list is not sorted by the position column.
      while(_cursor.moveToNext()) {
        final VerticalDbModel _item;
        final String _tmpSlug;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        // A null slug, language or name stays null in the model, while position is always read as
        // an int.
        _item = new VerticalDbModel(_tmpSlug,_tmpLanguage,_tmpPosition,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to Room's pool whether the loop finishes or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Room asks for this list of type converters. It is empty because every column maps to a String
  // or an int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
