/*
 * Persists ConnectionRecord rows in a Room database. save writes through a replacing insert,
 * delete and deleteById remove rows whose id matches, select maps the rows of any caller-supplied
 * query into entities, and exists counts the matches for one id. Each write runs in its own
 * transaction, which commits only when its statement completes without throwing. The insert,
 * delete and delete-by-id statements are built once in the constructor and reused, while the
 * exists query is drawn from a pool and handed back after every call.
 */
package cn.wandersnail.universaldebugging.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.wandersnail.universaldebugging.data.entity.ConnectionRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ConnectionRecordDaoImpl implements ConnectionRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConnectionRecord> __insertionAdapterOfConnectionRecord;

  private final EntityDeletionOrUpdateAdapter<ConnectionRecord> __deletionAdapterOfConnectionRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public ConnectionRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConnectionRecord = new EntityInsertionAdapter<ConnectionRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a key or unique constraint is removed and this
        // one written in its place, so save also serves as an update.
        return "INSERT OR REPLACE INTO `ConnectionRecord` (`type`,`id`,`time`,`data`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConnectionRecord value) {
        // Placeholder indices are 1-based and follow the column order of the query above; a null
        // id or data is bound as SQL NULL.
        stmt.bindLong(1, value.getType());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        stmt.bindLong(3, value.getTime());
        if (value.getData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getData());
        }
      }
    };
    this.__deletionAdapterOfConnectionRecord = new EntityDeletionOrUpdateAdapter<ConnectionRecord>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound. A record whose id is null matches nothing, because `id = NULL` is
        // never true in SQL.
        return "DELETE FROM `ConnectionRecord` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConnectionRecord value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from connectionrecord where id = ?";
        return _query;
      }
    };
  }

  @Override
  public void save(final ConnectionRecord record) {
    // Rejects calls made from inside a suspending transaction, since this method opens a blocking
    // transaction of its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConnectionRecord.insert(record);
      // Marks the transaction for commit; if insert throws, this is skipped and endTransaction
      // rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ConnectionRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows returned by handle is dropped, so deleting a record that is not
      // stored does nothing and reports nothing.
      __deletionAdapterOfConnectionRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared prepared statement; it must be released in the finally block so later
    // calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, whether or not the delete succeeded.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<ConnectionRecord> select(final SupportSQLiteQuery condition) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, condition, false, null);
    try {
      // The list is presized to the row count; a query matching nothing yields an empty list, not
      // null.
      final List<ConnectionRecord> _result = new ArrayList<ConnectionRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConnectionRecord _item;
        _item = __entityCursorConverter_cnWandersnailUniversalDebuggingDataEntityConnectionRecord(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public boolean exists(final String id) {
    // count(*) always returns exactly one row, so limit 1 does not cap the count. Example: two
    // rows with id "a" give 2, which reads as true, and a null id gives 0, which reads as false.
    final String _sql = "select count(*) from connectionrecord where id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // Falls back to false if no row comes back.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled query object for reuse, after the cursor is closed.
      _statement.release();
    }
  }

  /**
   * Reads one row by column name, so it accepts queries that select only some columns. A missing
   * type becomes 0 and a missing id becomes null, while a missing time or data leaves whatever
   * value the ConnectionRecord constructor set. Example: "select id from connectionrecord" yields
   * entities with type 0 and only id taken from each row.
   */
  private ConnectionRecord __entityCursorConverter_cnWandersnailUniversalDebuggingDataEntityConnectionRecord(
      Cursor cursor) {
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfTime = CursorUtil.getColumnIndex(cursor, "time");
    final int _cursorIndexOfData = CursorUtil.getColumnIndex(cursor, "data");
    final int _tmpType;
    if (_cursorIndexOfType == -1) {
      _tmpType = 0;
    } else {
      _tmpType = cursor.getInt(_cursorIndexOfType);
    }
    final String _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getString(_cursorIndexOfId);
      }
    }
    final cn.wandersnail.universaldebugging.data.entity.ConnectionRecord _entity = new cn.wandersnail.universaldebugging.data.entity.ConnectionRecord(_tmpType,_tmpId);
    final long _tmpTime;
    if (_cursorIndexOfTime != -1) {
      _tmpTime = cursor.getLong(_cursorIndexOfTime);
      _entity.setTime(_tmpTime);
    }
    final String _tmpData;
    if (_cursorIndexOfData == -1) {
      _tmpData = null;
    } else {
      if (cursor.isNull(_cursorIndexOfData)) {
        _tmpData = null;
      } else {
        _tmpData = cursor.getString(_cursorIndexOfData);
      }
      _entity.setData(_tmpData);
    }
    return _entity;
  }

  /**
   * Lists no type converters; every column maps directly to an int, long or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
