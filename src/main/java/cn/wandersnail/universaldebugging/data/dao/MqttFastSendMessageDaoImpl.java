/*
 * Stores MQTT quick-send messages keyed by client in a Room-managed SQLite table, using the
 * RoomDatabase passed to the constructor. Single and batch writes each run inside one transaction,
 * using adapters built in the constructor. deleteByClientId removes one client's rows through a
 * shared reusable statement. selectByClientId returns LiveData of a client's rows in index order,
 * refreshed when the table changes, and count returns how many rows match a client, topic and
 * message. The retained flag is written as an integer through DataConverter.toInteger and read
 * back as true for any nonzero value, so both directions must agree on that encoding.
 */
package cn.wandersnail.universaldebugging.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.wandersnail.universaldebugging.data.converter.DataConverter;
import cn.wandersnail.universaldebugging.data.entity.MqttFastSendMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MqttFastSendMessageDaoImpl implements MqttFastSendMessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MqttFastSendMessage> __insertionAdapterOfMqttFastSendMessage;

  private final EntityDeletionOrUpdateAdapter<MqttFastSendMessage> __deletionAdapterOfMqttFastSendMessage;

  private final EntityDeletionOrUpdateAdapter<MqttFastSendMessage> __updateAdapterOfMqttFastSendMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByClientId;

  // This single converter instance is used by both the insert and update adapters to bind retained
  // in parameter 4.
  private final DataConverter __dataConverter = new DataConverter();

  public MqttFastSendMessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMqttFastSendMessage = new EntityInsertionAdapter<MqttFastSendMessage>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 binds NULL through nullif. OR REPLACE means a row that clashes on a key or
        // other unique constraint is removed and the new one inserted, so inserting an existing id
        // overwrites that row rather than failing. `index` is backtick-quoted because INDEX is an
        // SQL keyword.
        return "INSERT OR REPLACE INTO `MqttFastSendMessage` (`id`,`clientId`,`topic`,`retained`,`qos`,`msg`,`index`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MqttFastSendMessage value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getClientId());
        if (value.getTopic() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTopic());
        }
        // The selectByClientId reader turns this value back into a boolean with getInt != 0.
        stmt.bindLong(4, __dataConverter.toInteger(value.getRetained()));
        stmt.bindLong(5, value.getQos());
        if (value.getMsg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMsg());
        }
        stmt.bindLong(7, value.getIndex());
      }
    };
    this.__deletionAdapterOfMqttFastSendMessage = new EntityDeletionOrUpdateAdapter<MqttFastSendMessage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MqttFastSendMessage` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MqttFastSendMessage value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMqttFastSendMessage = new EntityDeletionOrUpdateAdapter<MqttFastSendMessage>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT fails the update on a constraint conflict, and the surrounding transaction then
        // rolls back.
        return "UPDATE OR ABORT `MqttFastSendMessage` SET `id` = ?,`clientId` = ?,`topic` = ?,`retained` = ?,`qos` = ?,`msg` = ?,`index` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MqttFastSendMessage value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getClientId());
        if (value.getTopic() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTopic());
        }
        stmt.bindLong(4, __dataConverter.toInteger(value.getRetained()));
        stmt.bindLong(5, value.getQos());
        if (value.getMsg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMsg());
        }
        stmt.bindLong(7, value.getIndex());
        // Parameters 1 and 8 both come from getId(), so the id is set to itself and the row keeps
        // its key.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByClientId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from mqttfastsendmessage where clientId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MqttFastSendMessage msg) {
    // Because the insert uses OR REPLACE, calling insert with an existing id overwrites that row.
    // The change commits only after setTransactionSuccessful has run; otherwise endTransaction
    // rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMqttFastSendMessage.insert(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MqttFastSendMessage msg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMqttFastSendMessage.handle(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Every update in the list shares one transaction, so an exception on any entity rolls back the
  // whole batch. An entity whose id matches no row changes nothing and raises no error.
  @Override
  public void updateBatch(final List<MqttFastSendMessage> msgs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMqttFastSendMessage.handleMultiple(msgs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MqttFastSendMessage msg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMqttFastSendMessage.handle(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The same single-transaction rule as updateBatch applies here: one failure undoes every delete
  // in the list.
  @Override
  public void deleteBatch(final List<MqttFastSendMessage> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMqttFastSendMessage.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByClientId(final long clientId) {
    __db.assertNotSuspendingTransaction();
    // The clientId is bound before the transaction starts. release in finally returns the shared
    // statement even if executeUpdateDelete throws, and the next call rebinds parameter 1.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByClientId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, clientId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByClientId.release(_stmt);
    }
  }

  @Override
  public LiveData<List<MqttFastSendMessage>> selectByClientId(final long clientId) {
    // Rows come back in ascending `index` order. `index` is quoted because it is an SQL keyword.
    final String _sql = "select * from mqttfastsendmessage where clientId = ? order by `index`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, clientId);
    // The whole mqttfastsendmessage table is observed, so a change to any client's rows reruns
    // this query, not only changes for this clientId.
    return __db.getInvalidationTracker().createLiveData(new String[]{"mqttfastsendmessage"}, false, new Callable<List<MqttFastSendMessage>>() {
      @Override
      public List<MqttFastSendMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
          final int _cursorIndexOfRetained = CursorUtil.getColumnIndexOrThrow(_cursor, "retained");
          final int _cursorIndexOfQos = CursorUtil.getColumnIndexOrThrow(_cursor, "qos");
          final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final List<MqttFastSendMessage> _result = new ArrayList<MqttFastSendMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MqttFastSendMessage _item;
            _item = new MqttFastSendMessage();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpClientId;
            // clientId is read with getLong, but id and index are read with getInt.
            _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
            _item.setClientId(_tmpClientId);
            final String _tmpTopic;
            if (_cursor.isNull(_cursorIndexOfTopic)) {
              _tmpTopic = null;
            } else {
              _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
            }
            _item.setTopic(_tmpTopic);
            final boolean _tmpRetained;
            // Any nonzero stored value, such as 1 or 2, reads back as true, and only 0 gives
            // false.
            _tmpRetained = _cursor.getInt(_cursorIndexOfRetained) != 0;
            _item.setRetained(_tmpRetained);
            final int _tmpQos;
            _tmpQos = _cursor.getInt(_cursorIndexOfQos);
            _item.setQos(_tmpQos);
            final String _tmpMsg;
            if (_cursor.isNull(_cursorIndexOfMsg)) {
              _tmpMsg = null;
            } else {
              _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
            }
            _item.setMsg(_tmpMsg);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            _item.setIndex(_tmpIndex);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // _statement holds the bound clientId and is reused by each rerun, so it is released only
      // when this callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int count(final long clientId, final String topic, final String msg) {
    // In SQL, a comparison with NULL is never true. A null topic or msg bound here therefore
    // matches no rows, and count returns 0.
    final String _sql = "select count(*) from mqttfastsendmessage where clientId = ? and topic = ? and msg = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, clientId);
    _argIndex = 2;
    if (topic == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, topic);
    }
    _argIndex = 3;
    if (msg == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msg);
    }
    // Unlike selectByClientId, the count runs synchronously on the calling thread. The statement
    // is released in finally because nothing else reuses it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate count(*) without GROUP BY yields one row, so the 0 branch only covers an
      // empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No converter classes are listed. The retained conversion uses the DataConverter instance that
  // this class creates in __dataConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
