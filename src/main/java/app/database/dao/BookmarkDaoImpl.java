/*
 * Persists and queries bookmark rows through Room. Writes run synchronously, each in its own
 * transaction, while the three reads return RxJava Observables that run their query on
 * subscription and again whenever Room reports a change to the bookmark table. The constructor
 * builds one insert adapter and two reusable delete statements that are shared across calls, and
 * each write acquires, binds, executes and releases them in a fixed order. Null strings are bound
 * as SQL NULL and read back as null, so a BookmarkDbModel's fields come back as they were stored.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import app.storage.BookmarkDbModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements DraftRemoteApi (the bookmark store) over the `bookmark` table with columns url, saveDate, bookmarkType and
 * bookmarkData. Every statement here reads or writes only that table.
 */
public final class BookmarkDaoImpl implements DraftRemoteApi {
    /**
     * The Room database that every statement and query in this class runs against, and whose
     * transactions the writes open and close.
     */
    private final RoomDatabase database;
    /**
     * Builds and binds the INSERT OR REPLACE used by saveDraft, and lets Room reuse its compiled
     * statement across calls.
     */
    private final EntityInsertionAdapter<BookmarkDbModel> bookmarkDbModelInsertionAdapter;
    /**
     * Reusable DELETE-by-url statement for removeDraftsForUrl. Each use must acquire it, bind
     * parameter 1 and then release it.
     */
    private final SharedSQLiteStatement sharedSQLiteStatement;
    /**
     * Reusable unconditional DELETE for clearDrafts, with no parameters to bind.
     */
    private final SharedSQLiteStatement sharedSQLiteStatement2;

    public BookmarkDaoImpl(RoomDatabase database) {
        this.database = database;
        this.bookmarkDbModelInsertionAdapter = new EntityInsertionAdapter<BookmarkDbModel>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes SQLite delete any stored row that conflicts on a unique or
                // primary key before inserting. Saving the same key twice therefore leaves one row
                // holding the newer values rather than failing.
                return "INSERT OR REPLACE INTO `bookmark` (`url`,`saveDate`,`bookmarkType`,`bookmarkData`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BookmarkDbModel bookmarkDbModel) {
                // Parameters are 1-based and follow the column list in createQuery: 1 url, 2
                // saveDate, 3 bookmarkType, 4 bookmarkData. Each nullable string is bound as NULL
                // instead of being handed to bindString.
                if (bookmarkDbModel.getUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, bookmarkDbModel.getUrl());
                }
                // saveDate is a primitive long, so it is always bound and is never NULL.
                statement.bindLong(2, bookmarkDbModel.getSaveDate());
                if (bookmarkDbModel.getBookmarkType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, bookmarkDbModel.getBookmarkType());
                }
                if (bookmarkDbModel.getBookmarkData() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, bookmarkDbModel.getBookmarkData());
                }
            }
        };
        this.sharedSQLiteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM bookmark WHERE url = ?";
            }
        };
        this.sharedSQLiteStatement2 = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM bookmark";
            }
        };
    }

    @Override
    public long saveDraft(final BookmarkDbModel bookmark) {
        // setTransactionSuccessful() is reached only if the insert returns without throwing.
        // endTransaction() runs in the finally either way.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // insertAndReturnId yields the SQLite row id of the row just written, and that id
            // becomes the method's result.
            long insertedId = this.bookmarkDbModelInsertionAdapter.insertAndReturnId(bookmark);
            this.database.setTransactionSuccessful();
            return insertedId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void removeDraftsForUrl(String url) {
        // Room's check that this blocking write is not being run inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.sharedSQLiteStatement.acquire();
        // A null url binds NULL. Because url = NULL is never true in SQL, such a call deletes
        // nothing.
        if (url == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, url);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // release(statement) sits in the finally so the statement taken from acquire() is handed
            // back even when executeUpdateDelete() throws.
            this.sharedSQLiteStatement.release(statement);
        }
    }

    @Override
    public void clearDrafts() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released after
        // endTransaction in the finally, so it goes back to its shared slot on every path.
        SupportSQLiteStatement statement = this.sharedSQLiteStatement2.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.sharedSQLiteStatement2.release(statement);
        }
    }

    @Override
    public io.reactivex.Observable<Integer> countDrafts() {
        // The pooled query is acquired once per Observable and is not released after a run,
        // because RxRoom calls call() again on every change to the bookmark table.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM bookmark", 0);
        // Naming only bookmark here ties re-emission to invalidation of that one table.
        return RxRoom.createObservable(this.database, new String[]{"bookmark"}, new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor _cursor = DBUtil.query(BookmarkDaoImpl.this.database, _statement, false, null);
                try {
                    Integer _result;
                    // COUNT(*) yields one row, so the first cell holds the count, for example 3
                    // when three bookmarks are stored, or 0 when none are. The null result covers
                    // a cursor with no first row or a NULL cell.
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            _result = Integer.valueOf(_cursor.getInt(0));
                            return _result;
                        }
                    }
                    _result = null;
                    return _result;
                } finally {
                    // Only the cursor is closed per run. The query stays bound for the next
                    // emission.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Hands the pooled query back once the callable is garbage-collected. This is the
                // only place these Observables release it.
                _statement.release();
            }
        });
    }

    @Override
    public io.reactivex.Observable<List<BookmarkDbModel>> getAllDrafts() {
        // With no direction, ORDER BY sorts ascending, so the oldest save comes first. For
        // example, rows saved at 100 and 50 are emitted as the 50 row, then the 100 row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookmark ORDER BY saveDate", 0);
        return RxRoom.createObservable(this.database, new String[]{"bookmark"}, new Callable<List<BookmarkDbModel>>() {
            @Override
            public List<BookmarkDbModel> call() {
                Cursor _cursor = DBUtil.query(BookmarkDaoImpl.this.database, _statement, false, null);
                try {
                    // Column indexes are looked up by name once per run rather than once per row.
                    // getColumnIndexOrThrow fails before any row is read if a column is missing.
                    int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    int _cursorIndexOfSaveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "saveDate");
                    int _cursorIndexOfBookmarkType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarkType");
                    int _cursorIndexOfBookmarkData = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarkData");
                    // The list is presized to the cursor's row count.
                    List<BookmarkDbModel> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        long _tmpSaveDate = _cursor.getLong(_cursorIndexOfSaveDate);
                        String _tmpBookmarkType;
                        if (_cursor.isNull(_cursorIndexOfBookmarkType)) {
                            _tmpBookmarkType = null;
                        } else {
                            _tmpBookmarkType = _cursor.getString(_cursorIndexOfBookmarkType);
                        }
                        String _tmpBookmarkData;
                        if (_cursor.isNull(_cursorIndexOfBookmarkData)) {
                            _tmpBookmarkData = null;
                        } else {
                            _tmpBookmarkData = _cursor.getString(_cursorIndexOfBookmarkData);
                        }
                        _result.add(new BookmarkDbModel(_tmpUrl, _tmpSaveDate, _tmpBookmarkType, _tmpBookmarkData));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public io.reactivex.Observable<List<BookmarkDbModel>> findDraftsByUrl(String url) {
        // The url is bound once, before the Observable exists, so every re-run triggered by a
        // bookmark change repeats the lookup for that same url. A null url binds NULL, which url =
        // ? never matches, so the emitted list is empty.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookmark WHERE url = ?", 1);
        if (url == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, url);
        }
        return RxRoom.createObservable(this.database, new String[]{"bookmark"}, new Callable<List<BookmarkDbModel>>() {
            @Override
            public List<BookmarkDbModel> call() {
                Cursor _cursor = DBUtil.query(BookmarkDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    int _cursorIndexOfSaveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "saveDate");
                    int _cursorIndexOfBookmarkType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarkType");
                    int _cursorIndexOfBookmarkData = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarkData");
                    List<BookmarkDbModel> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        long _tmpSaveDate = _cursor.getLong(_cursorIndexOfSaveDate);
                        String _tmpBookmarkType;
                        if (_cursor.isNull(_cursorIndexOfBookmarkType)) {
                            _tmpBookmarkType = null;
                        } else {
                            _tmpBookmarkType = _cursor.getString(_cursorIndexOfBookmarkType);
                        }
                        String _tmpBookmarkData;
                        if (_cursor.isNull(_cursorIndexOfBookmarkData)) {
                            _tmpBookmarkData = null;
                        } else {
                            _tmpBookmarkData = _cursor.getString(_cursorIndexOfBookmarkData);
                        }
                        _result.add(new BookmarkDbModel(_tmpUrl, _tmpSaveDate, _tmpBookmarkType, _tmpBookmarkData));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns an empty list because every column maps directly to a String or long binding, so
     * this DAO declares no TypeConverter classes.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
