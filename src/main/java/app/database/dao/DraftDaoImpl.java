package app.database.dao;

import android.database.Cursor;

import androidx.room.i0_2;
import androidx.room.k0_2;

import app.storage.DraftDbModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import p0.g_2;
import p0.l_2;
import p0.m_2;

/**
 * Implements DraftLocalDao over the `draft` table with columns id, funnel, siteId, lastChange and
 * draft.
 */
public final class DraftDaoImpl implements DraftLocalDao {
    private final i0_2 database;
    private final g_2<DraftDbModel> draftDbModelInsertionAdapter;
    private final m_2 sharedSQLiteStatement;
    private final m_2 sharedSQLiteStatement2;

    public DraftDaoImpl(i0_2 database) {
        this.database = database;
        this.draftDbModelInsertionAdapter = new g_2<DraftDbModel>(database) {
            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `draft` (`id`,`funnel`,`siteId`,`lastChange`,`draft`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void g(t0.m_2 statement, DraftDbModel draftDbModel) {
                statement.g0(1, draftDbModel.getId());
                if (draftDbModel.getFunnel() == null) {
                    statement.w0(2);
                } else {
                    statement.V(2, draftDbModel.getFunnel());
                }
                if (draftDbModel.getSiteId() == null) {
                    statement.w0(3);
                } else {
                    statement.V(3, draftDbModel.getSiteId());
                }
                statement.g0(4, draftDbModel.getLastChange());
                if (draftDbModel.getDraft() == null) {
                    statement.w0(5);
                } else {
                    statement.V(5, draftDbModel.getDraft());
                }
            }
        };
        this.sharedSQLiteStatement = new m_2(database) {
            @Override
            public String d() {
                return "DELETE FROM draft WHERE id=?";
            }
        };
        this.sharedSQLiteStatement2 = new m_2(database) {
            @Override
            public String d() {
                return "DELETE FROM draft";
            }
        };
    }

    @Override
    public long insertDraft(final DraftDbModel draft) {
        this.database.d();
        this.database.e();
        try {
            long insertedId = this.draftDbModelInsertionAdapter.j(draft);
            this.database.D();
            return insertedId;
        } finally {
            this.database.i();
        }
    }

    @Override
    public void deleteDraft(long id) {
        this.database.d();
        t0.m_2 statement = this.sharedSQLiteStatement.a();
        statement.g0(1, id);
        this.database.e();
        try {
            statement.n();
            this.database.D();
        } finally {
            this.database.i();
            this.sharedSQLiteStatement.f(statement);
        }
    }

    @Override
    public List<DraftDbModel> findDraftsById(long id) {
        l_2 _statement = l_2.c("SELECT * FROM draft WHERE id=?", 1);
        _statement.g0(1, id);
        this.database.d();
        Cursor _cursor = r0.c_2.b(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = r0.b_2.e(_cursor, "id");
            int _cursorIndexOfFunnel = r0.b_2.e(_cursor, "funnel");
            int _cursorIndexOfSiteId = r0.b_2.e(_cursor, "siteId");
            int _cursorIndexOfLastChange = r0.b_2.e(_cursor, "lastChange");
            int _cursorIndexOfDraft = r0.b_2.e(_cursor, "draft");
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
                // Constructor arguments follow the same order as the table's columns.
                _result.add(new DraftDbModel(_tmpId, _tmpFunnel, _tmpSiteId, _tmpLastChange, _tmpDraft));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.p();
        }
    }

    @Override
    public io.reactivex.Observable<List<DraftDbModel>> getDraftsBySite(String siteId) {
        // Newest lastChange comes first. If a null siteId is bound, `siteId=?` matches no row.
        final l_2 _statement = l_2.c("SELECT * FROM draft WHERE siteId=? order by lastChange desc", 1);
        if (siteId == null) {
            _statement.w0(1);
        } else {
            _statement.V(1, siteId);
        }
        // The second argument is true only here, where call() wraps its read in e()/D()/i(). The
        // other queries pass false and have no such wrapper.
        return k0_2.c(this.database, true, new String[]{"draft"}, new Callable<List<DraftDbModel>>() {
            @Override
            public List<DraftDbModel> call() {
                DraftDaoImpl.this.database.e();
                try {
                    Cursor _cursor = r0.c_2.b(DraftDaoImpl.this.database, _statement, false, null);
                    try {
                        int _cursorIndexOfId = r0.b_2.e(_cursor, "id");
                        int _cursorIndexOfFunnel = r0.b_2.e(_cursor, "funnel");
                        int _cursorIndexOfSiteId = r0.b_2.e(_cursor, "siteId");
                        int _cursorIndexOfLastChange = r0.b_2.e(_cursor, "lastChange");
                        int _cursorIndexOfDraft = r0.b_2.e(_cursor, "draft");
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
                        // D() comes after the whole list is built, so an error while reading rows
                        // skips it. The outer finally still runs i() after the cursor is closed.
                        DraftDaoImpl.this.database.D();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    DraftDaoImpl.this.database.i();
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
