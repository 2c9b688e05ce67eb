/*
 * Room-backed access to the interestTheme table. It supports inserting or replacing theme rows,
 * deleting by interest id, clearing the table, and reading one theme row. The insert adapter and
 * both delete statements are built once in the constructor and reused. The delete statements are
 * borrowed with acquire() and returned with release() on each call. Every write runs inside its
 * own transaction that commits only if the statement succeeds. Reads open a cursor that is always
 * closed, and the query is always released, even when mapping throws. All methods block and first
 * check that they are not inside a suspending transaction.
 */
package com.midelin.app.interests.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.midelin.app.interests.data.db.InterestThemeDbModel;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InterestThemeDao_Impl implements InterestThemeDao {
  // One database handle is shared by the adapter, the prepared statements and the read query.
  // Transactions opened here therefore cover all of them.
  private final RoomDatabase __db;

  // Turns each InterestThemeDbModel into one execution of the INSERT OR REPLACE statement.
  private final EntityInsertionAdapter<InterestThemeDbModel> __insertionAdapterOfInterestThemeDbModel;

  // A reusable statement for the single-id delete. Only one caller can hold the cached compiled
  // statement at a time, which is why release() runs in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public InterestThemeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInterestThemeDbModel = new EntityInsertionAdapter<InterestThemeDbModel>(__db) {
      @Override
      public String createQuery() {
        // On a uniqueness or primary-key conflict, SQLite deletes the existing row and inserts
        // this one instead of failing. The eight placeholders follow the column order listed here.
        return "INSERT OR REPLACE INTO `interestTheme` (`interestId`,`imageUrl`,`mainBackgroundColor`,`headerBackgroundColor`,`accentBackgroundColor`,`mainTextColor`,`accentTextColor`,`statusBarStyle`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InterestThemeDbModel value) {
        // Bind indexes start at 1 and follow the column list in the query. Nullable string fields
        // are bound as SQL NULL rather than passing null to bindString.
        if (value.getInterestId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getInterestId());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImageUrl());
        }
        // The five color values are stored as integers through bindLong. getTheme reads them back
        // with getInt, so any int color, including negative ARGB values, survives the round trip.
        stmt.bindLong(3, value.getMainBackgroundColor());
        stmt.bindLong(4, value.getHeaderBackgroundColor());
        stmt.bindLong(5, value.getAccentBackgroundColor());
        stmt.bindLong(6, value.getMainTextColor());
        stmt.bindLong(7, value.getAccentTextColor());
        if (value.getStatusBarStyle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStatusBarStyle());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM interestTheme WHERE interestId=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM interestTheme";
        return _query;
      }
    };
  }

  @Override
  public void insert(final InterestThemeDbModel... theme) {
    __db.assertNotSuspendingTransaction();
    // A single transaction covers every model in the array, so if one insert throws, none of them
    // are kept. An empty array commits a transaction that changes nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfInterestThemeDbModel.insert(theme);
      // Only this call marks the transaction as successful. If insert throws, endTransaction in
      // the finally block rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String interestId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed before binding. It is returned in the finally block so that
    // a later delete can reuse it after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null id is bound as NULL. Because interestId=NULL is never true in SQL, deleting with a
    // null id removes no rows.
    if (interestId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, interestId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The statement has no parameters, so it runs right after acquire. It removes every row in the
    // table in one transaction.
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
  public InterestThemeDbModel getTheme(final String... interestId) {
    // The WHERE clause is built at run time from the number of ids. With one id the SQL becomes
    // SELECT * FROM interestTheme WHERE interestId=?
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM interestTheme WHERE interestId=");
    final int _inputSize = interestId.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.toString();
    // The binding count equals the number of ids, so the pooled query has exactly one slot for
    // each placeholder.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in array order starting at index 1, with null ids bound as NULL, matching the
    // placeholders appended above.
    for (String _item : interestId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // The query runs without a cancellation signal, and the returned cursor must be closed by this
    // method.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter. A missing
      // column throws instead of reading the wrong data.
      final int _cursorIndexOfInterestId = CursorUtil.getColumnIndexOrThrow(_cursor, "interestId");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfMainBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mainBackgroundColor");
      final int _cursorIndexOfHeaderBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "headerBackgroundColor");
      final int _cursorIndexOfAccentBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "accentBackgroundColor");
      final int _cursorIndexOfMainTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mainTextColor");
      final int _cursorIndexOfAccentTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "accentTextColor");
      final int _cursorIndexOfStatusBarStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "statusBarStyle");
      final InterestThemeDbModel _result;
      // Only the first row is turned into a model, and any further rows are ignored. When no row
      // matches, the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpInterestId;
        // The string columns are checked with isNull before reading, so stored NULLs become null
        // fields. The int color columns are read directly.
        if (_cursor.isNull(_cursorIndexOfInterestId)) {
          _tmpInterestId = null;
        } else {
          _tmpInterestId = _cursor.getString(_cursorIndexOfInterestId);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final int _tmpMainBackgroundColor;
        _tmpMainBackgroundColor = _cursor.getInt(_cursorIndexOfMainBackgroundColor);
        final int _tmpHeaderBackgroundColor;
        _tmpHeaderBackgroundColor = _cursor.getInt(_cursorIndexOfHeaderBackgroundColor);
        final int _tmpAccentBackgroundColor;
        _tmpAccentBackgroundColor = _cursor.getInt(_cursorIndexOfAccentBackgroundColor);
        final int _tmpMainTextColor;
        _tmpMainTextColor = _cursor.getInt(_cursorIndexOfMainTextColor);
        final int _tmpAccentTextColor;
        _tmpAccentTextColor = _cursor.getInt(_cursorIndexOfAccentTextColor);
        final String _tmpStatusBarStyle;
        if (_cursor.isNull(_cursorIndexOfStatusBarStyle)) {
          _tmpStatusBarStyle = null;
        } else {
          _tmpStatusBarStyle = _cursor.getString(_cursorIndexOfStatusBarStyle);
        }
        _result = new InterestThemeDbModel(_tmpInterestId,_tmpImageUrl,_tmpMainBackgroundColor,_tmpHeaderBackgroundColor,_tmpAccentBackgroundColor,_tmpMainTextColor,_tmpAccentTextColor,_tmpStatusBarStyle);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query is released in the finally block, both when a
      // model is returned and when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Room asks for this list of type converters. It is empty because every column maps directly to
  // a String or an int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
