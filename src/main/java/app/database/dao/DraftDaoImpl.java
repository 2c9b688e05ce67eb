/*
 * Stores and reads rows of the draft table through Room, keyed by a numeric id and filtered by
 * siteId. Inserts and deletes run synchronously, each in its own transaction. findDraftsById is a
 * blocking one-shot read that releases its query when done, while getDraftsBySite returns an
 * RxJava Observable that re-reads the table whenever Room invalidates draft. The constructor
 * builds two reusable delete statements, and each must be acquired and released around every use.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import app.storage.DraftDbModel;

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

public final class DraftDaoImpl implements DraftLocalDao {
    private final RoomDatabase database;
    /**
     * Binds DraftDbModel fields to the five-column INSERT OR REPLACE used by insertDraft.
     */
    private final EntityInsertionAdapter<DraftDbModel> draftDbModelInsertionAdapter;
    /**
     * Reusable delete-by-id statement for deleteDraft.
     */
    private final SharedSQLiteStatement sharedSQLiteStatement;
    /**
     * Reusable delete-all statement on draft, with no parameters.
     */
    private final SharedSQLiteStatement sharedSQLiteStatement2;

    public DraftDaoImpl(RoomDatabase database) {
        this.database = database;
        this.draftDbModelInsertionAdapter = new EntityInsertionAdapter<DraftDbModel>(database) {
            @Override
            public String createQuery() {
                // On a conflict with a stored row's unique key, SQLite deletes that row before
                // inserting, so writing a draft again with the same key updates it instead of
                // adding a second row.
                return "INSERT OR REPLACE INTO `draft` (`id`,`funnel`,`siteId`,`lastChange`,`draft`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DraftDbModel draftDbModel) {
                // The binding order matches the column list: 1 id, 2 funnel, 3 siteId, 4
                // lastChange, 5 draft. id and lastChange are primitive longs and are always bound,
                // while the three strings become NULL when absent.
                statement.bindLong(1, draftDbModel.getId());
                if (draftDbModel.getFunnel() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, draftDbModel.getFunnel());
                }
                if (draftDbModel.getSiteId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, draftDbModel.getSiteId());
                }
                statement.bindLong(4, draftDbModel.getLastChange());
                if (draftDbModel.getDraft() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, draftDbModel.getDraft());
                }
            }
        };
        this.sharedSQLiteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM draft WHERE id=?";
            }
        };
        this.sharedSQLiteStatement2 = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM draft";
            }
        };
    }

    @Override
    public long insertDraft(final DraftDbModel draft) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the SQLite row id of the written row. The transaction commits only if this
            // call returns.
            long insertedId = this.draftDbModelInsertionAdapter.insertAndReturnId(draft);
            this.database.setTransactionSuccessful();
            return insertedId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteDraft(long id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.sharedSQLiteStatement.acquire();
        // The id is bound before the transaction starts. An id with no matching row deletes
        // nothing and does not throw, and the finally returns the statement even if the delete
        // fails.
        statement.bindLong(1, id);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.sharedSQLiteStatement.release(statement);
        }
    }

    @Override
    public List<DraftDbModel> findDraftsById(long id) {
        // This read is blocking and one-shot, so the pooled query is released in the finally
        // together with the cursor, since nothing runs it again.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM draft WHERE id=?", 1);
        _statement.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfFunnel = CursorUtil.getColumnIndexOrThrow(_cursor, "funnel");
            int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
            int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChange");
            int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
            // Every matching row is collected. An id with no row gives an empty list, not null.
            List<DraftDbModel> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpFunnel;
                String _tmpSiteId;
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfFunnel)) {
                    _tmpFunnel = null;
                } else {
                    _tmpFunnel = _cursor.getString(_cursorIndexOfFunnel);
                }
                if (_cursor.isNull(_cursorIndexOfSiteId)) {
                    _tmpSiteId = null;
                } else {
                    _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                }
                long _tmpLastChange = _cursor.getLong(_cursorIndexOfLastChange);
                String _tmpDraft = _cursor.isNull(_cursorIndexOfDraft) ? null : _cursor.getString(_cursorIndexOfDraft);
                _result.add(new DraftDbModel(_tmpId, _tmpFunnel, _tmpSiteId, _tmpLastChange, _tmpDraft));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public io.reactivex.Observable<List<DraftDbModel>> getDraftsBySite(String siteId) {
        // desc puts the most recently changed draft first, so lastChange values 300, 100 and 200
        // come back as 300, 200, 100. A null siteId binds NULL, which siteId = ? never matches, so
        // the list is empty.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM draft WHERE siteId=? order by lastChange desc", 1);
        if (siteId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, siteId);
        }
        // Only here call() wraps its read in beginTransaction()/setTransactionSuccessful()/
        // endTransaction(); the other queries have no such wrapper.
        return RxRoom.createObservable(this.database, new String[]{"draft"}, new Callable<List<DraftDbModel>>() {
            @Override
            public List<DraftDbModel> call() {
                DraftDaoImpl.this.database.beginTransaction();
                try {
                    Cursor _cursor = DBUtil.query(DraftDaoImpl.this.database, _statement, false, null);
                    try {
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int _cursorIndexOfFunnel = CursorUtil.getColumnIndexOrThrow(_cursor, "funnel");
                        int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
                        int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChange");
                        int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
                        List<DraftDbModel> _result = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            String _tmpFunnel;
                            String _tmpSiteId;
                            long _tmpId = _cursor.getLong(_cursorIndexOfId);
                            if (_cursor.isNull(_cursorIndexOfFunnel)) {
                                _tmpFunnel = null;
                            } else {
                                _tmpFunnel = _cursor.getString(_cursorIndexOfFunnel);
                            }
                            if (_cursor.isNull(_cursorIndexOfSiteId)) {
                                _tmpSiteId = null;
                            } else {
                                _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
                            }
                            long _tmpLastChange = _cursor.getLong(_cursorIndexOfLastChange);
                            String _tmpDraft = _cursor.isNull(_cursorIndexOfDraft) ? null : _cursor.getString(_cursorIndexOfDraft);
                            _result.add(new DraftDbModel(_tmpId, _tmpFunnel, _tmpSiteId, _tmpLastChange, _tmpDraft));
                        }
                        // setTransactionSuccessful() comes after the whole list is built, so an error while reading rows
                        // skips it. The outer finally still runs endTransaction() after the cursor is closed.
                        DraftDaoImpl.this.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The inner finally closes the cursor before the outer finally ends the
                        // transaction, so the cursor is never left open once the transaction has
                        // ended.
                        _cursor.close();
                    }
                } finally {
                    DraftDaoImpl.this.database.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                // Released only when the callable is garbage-collected, because every invalidation
                // of draft re-runs call() with this same bound query.
                _statement.release();
            }
        });
    }

    /**
     * Returns an empty list because every draft column binds as a String or long, so no
     * TypeConverter classes are required.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
