package app.database.dao;

import android.database.Cursor;

import androidx.room.i0_2;
import androidx.room.k0_2;

import app.storage.BookmarkDbModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import p0.g_2;
import p0.l_2;
import p0.m_2;

/**
 * Implements BookmarkDao over the `bookmark` table with columns url, saveDate, bookmarkType and
 * bookmarkData. Every statement here reads or writes only that table.
 */
public final class BookmarkDaoImpl implements BookmarkDao {
    private final i0_2 database;
    private final g_2<BookmarkDbModel> bookmarkDbModelInsertionAdapter;
    private final m_2 sharedSQLiteStatement;
    private final m_2 sharedSQLiteStatement2;

    public BookmarkDaoImpl(i0_2 database) {
        this.database = database;
        this.bookmarkDbModelInsertionAdapter = new g_2<BookmarkDbModel>(database) {
            @Override
            public String d() {
                // OR REPLACE means a row that collides on a unique or primary key is replaced
                // instead of failing the insert. Saving the same key twice leaves one row.
                return "INSERT OR REPLACE INTO `bookmark` (`url`,`saveDate`,`bookmarkType`,`bookmarkData`) VALUES (?,?,?,?)";
            }

            @Override
            public void g(t0.m_2 statement, BookmarkDbModel bookmarkDbModel) {
                if (bookmarkDbModel.getUrl() == null) {
                    statement.w0(1);
                } else {
                    statement.V(1, bookmarkDbModel.getUrl());
                }
                // saveDate is a primitive long, so it has no null branch.
                statement.g0(2, bookmarkDbModel.getSaveDate());
                if (bookmarkDbModel.getBookmarkType() == null) {
                    statement.w0(3);
                } else {
                    statement.V(3, bookmarkDbModel.getBookmarkType());
                }
                if (bookmarkDbModel.getBookmarkData() == null) {
                    statement.w0(4);
                } else {
                    statement.V(4, bookmarkDbModel.getBookmarkData());
                }
            }
        };
        this.sharedSQLiteStatement = new m_2(database) {
            @Override
            public String d() {
                // If a null url is bound, `url = ?` matches no row, because SQL equality with NULL
                // is never true.
                return "DELETE FROM bookmark WHERE url = ?";
            }
        };
        this.sharedSQLiteStatement2 = new m_2(database) {
            @Override
            public String d() {
                return "DELETE FROM bookmark";
            }
        };
    }

    @Override
    public long insertBookmark(final BookmarkDbModel bookmark) {
        // D() is reached only if the insert returns without throwing. i() runs in the finally
        // either way.
        this.database.d();
        this.database.e();
        try {
            long insertedId = this.bookmarkDbModelInsertionAdapter.j(bookmark);
            this.database.D();
            return insertedId;
        } finally {
            this.database.i();
        }
    }

    @Override
    public void deleteBookmark(String url) {
        this.database.d();
        t0.m_2 statement = this.sharedSQLiteStatement.a();
        if (url == null) {
            statement.w0(1);
        } else {
            statement.V(1, url);
        }
        this.database.e();
        try {
            statement.n();
            this.database.D();
        } finally {
            this.database.i();
            // f(statement) sits in the finally so the statement taken from a() is handed back even
            // when n() throws.
            this.sharedSQLiteStatement.f(statement);
        }
    }

    @Override
    public void deleteAllBookmarks() {
        this.database.d();
        t0.m_2 statement = this.sharedSQLiteStatement2.a();
        this.database.e();
        try {
            statement.n();
            this.database.D();
        } finally {
            this.database.i();
            this.sharedSQLiteStatement2.f(statement);
        }
    }

    @Override
    public io.reactivex.Observable<Integer> getBookmarkCount() {
        final l_2 _statement = l_2.c("SELECT count(*) FROM bookmark", 0);
        // The array names the only table this query reads. The callable holds _statement, so
        // _statement is released in finalize rather than at the end of each call().
        return k0_2.c(this.database, false, new String[]{"bookmark"}, new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor _cursor = r0.c_2.b(BookmarkDaoImpl.this.database, _statement, false, null);
                try {
                    Integer _result;
                    // count(*) always yields exactly one row, so the null result is only a
                    // fallback.
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            _result = Integer.valueOf(_cursor.getInt(0));
                            return _result;
                        }
                    }
                    _result = null;
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.p();
            }
        });
    }

    @Override
    public io.reactivex.Observable<List<BookmarkDbModel>> getAllBookmarks() {
        // Ascending saveDate puts the oldest bookmark first. Rows with equal saveDate come back in
        // no fixed order.
        final l_2 _statement = l_2.c("SELECT * FROM bookmark ORDER BY saveDate", 0);
        return k0_2.c(this.database, false, new String[]{"bookmark"}, new Callable<List<BookmarkDbModel>>() {
            @Override
            public List<BookmarkDbModel> call() {
                Cursor _cursor = r0.c_2.b(BookmarkDaoImpl.this.database, _statement, false, null);
                try {
                    // Columns are looked up by name once, before the loop, so the column order of
                    // `SELECT *` does not matter.
                    int _cursorIndexOfUrl = r0.b_2.e(_cursor, "url");
                    int _cursorIndexOfSaveDate = r0.b_2.e(_cursor, "saveDate");
                    int _cursorIndexOfBookmarkType = r0.b_2.e(_cursor, "bookmarkType");
                    int _cursorIndexOfBookmarkData = r0.b_2.e(_cursor, "bookmarkData");
                    // With no rows the loop never runs and the result is an empty list, never
                    // null.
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
                _statement.p();
            }
        });
    }

    @Override
    public io.reactivex.Observable<List<BookmarkDbModel>> getBookmarksByUrl(String url) {
        // url is bound once, when this method is called, so the returned value always queries that
        // url.
        final l_2 _statement = l_2.c("SELECT * FROM bookmark WHERE url = ?", 1);
        if (url == null) {
            _statement.w0(1);
        } else {
            _statement.V(1, url);
        }
        return k0_2.c(this.database, false, new String[]{"bookmark"}, new Callable<List<BookmarkDbModel>>() {
            @Override
            public List<BookmarkDbModel> call() {
                Cursor _cursor = r0.c_2.b(BookmarkDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfUrl = r0.b_2.e(_cursor, "url");
                    int _cursorIndexOfSaveDate = r0.b_2.e(_cursor, "saveDate");
                    int _cursorIndexOfBookmarkType = r0.b_2.e(_cursor, "bookmarkType");
                    int _cursorIndexOfBookmarkData = r0.b_2.e(_cursor, "bookmarkData");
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
                _statement.p();
            }
        });
    }

    /**
     * Empty because every column maps straight to a String or long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
