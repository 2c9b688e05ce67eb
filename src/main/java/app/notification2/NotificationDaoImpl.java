package app.notification2;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.midelin.app.shared.database.converter.DateConverter;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDaoImpl implements NotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NotificationDbModel> __insertionAdapterOfNotificationDbModel;

  private final SharedSQLiteStatement __preparedStmtOfMarkAsRead;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public NotificationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationDbModel = new EntityInsertionAdapter<NotificationDbModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `notifications` (`id`,`title`,`message`,`imageUrl`,`action`,`url`,`slug`,`interestId`,`receivedDate`,`isRead`,`deeplinkData`,`deeplinkType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationDbModel value) {
        bindString(stmt, 1, value.getId());
        bindString(stmt, 2, value.getTitle());
        bindString(stmt, 3, value.getMessage());
        bindString(stmt, 4, value.getImageUrl());
        bindString(stmt, 5, value.getAction());
        bindString(stmt, 6, value.getUrl());
        bindString(stmt, 7, value.getSlug());
        bindString(stmt, 8, value.getInterestId());
        final Long _tmp = DateConverter.dateToTimestamp(value.getReceivedDate());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        stmt.bindLong(10, value.isRead() ? 1 : 0);
        bindString(stmt, 11, value.getDeeplinkData());
        bindString(stmt, 12, value.getDeeplinkType());
      }
    };
    this.__preparedStmtOfMarkAsRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE notifications SET isRead = 1 WHERE id = ?";
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM notifications";
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM notifications";
      }
    };
  }

  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insert(final NotificationDbModel notification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationDbModel.insert(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<NotificationDbModel>> observeNotificationsBetween(final Date minDate, final Date maxDateNotInclusive) {
    return betweenQuery(minDate, maxDateNotInclusive);
  }

  @Override
  public Flowable<List<NotificationDbModel>> getNotificationsBetween(final Date minDate, final Date maxDateNotInclusive) {
    return betweenQuery(minDate, maxDateNotInclusive);
  }

  private Flowable<List<NotificationDbModel>> betweenQuery(final Date minDate, final Date maxDateNotInclusive) {
    final String _sql = "\n"
            + "        SELECT * \n"
            + "        FROM notifications \n"
            + "        WHERE receivedDate >= ? AND receivedDate < ? \n"
            + "        ORDER BY receivedDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    bindDate(_statement, 1, minDate);
    bindDate(_statement, 2, maxDateNotInclusive);
    return RxRoom.createFlowable(__db, new String[]{"notifications"}, new Callable<List<NotificationDbModel>>() {
      @Override
      public List<NotificationDbModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfInterestId = CursorUtil.getColumnIndexOrThrow(_cursor, "interestId");
          final int _cursorIndexOfReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedDate");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfDeeplinkData = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkData");
          final int _cursorIndexOfDeeplinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplinkType");
          final List<NotificationDbModel> _result = new ArrayList<NotificationDbModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Long _tmpReceived = _cursor.isNull(_cursorIndexOfReceivedDate) ? null : _cursor.getLong(_cursorIndexOfReceivedDate);
            final NotificationDbModel _item = new NotificationDbModel(
                readString(_cursor, _cursorIndexOfId),
                readString(_cursor, _cursorIndexOfTitle),
                readString(_cursor, _cursorIndexOfMessage),
                readString(_cursor, _cursorIndexOfImageUrl),
                readString(_cursor, _cursorIndexOfAction),
                readString(_cursor, _cursorIndexOfUrl),
                readString(_cursor, _cursorIndexOfSlug),
                readString(_cursor, _cursorIndexOfInterestId),
                DateConverter.fromTimestamp(_tmpReceived),
                _cursor.getInt(_cursorIndexOfIsRead) != 0,
                readString(_cursor, _cursorIndexOfDeeplinkData),
                readString(_cursor, _cursorIndexOfDeeplinkType));
            _result.add(_item);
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

  private static String readString(Cursor cursor, int index) {
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  private static void bindDate(RoomSQLiteQuery statement, int index, Date date) {
    final Long _tmp = DateConverter.dateToTimestamp(date);
    if (_tmp == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, _tmp);
    }
  }

  @Override
  public int countOlderThan(final Date minDate) {
    final String _sql = "SELECT COUNT(receivedDate) FROM notifications WHERE receivedDate >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    bindDate(_statement, 1, minDate);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void markAsRead(final String notificationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsRead.acquire();
    bindString(_stmt, 1, notificationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAsRead.release(_stmt);
    }
  }

  @Override
  public void removeAll() {
    runStatement(__preparedStmtOfRemoveAll);
  }

  @Override
  public void clear() {
    runStatement(__preparedStmtOfClear);
  }

  private void runStatement(SharedSQLiteStatement statement) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      statement.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
