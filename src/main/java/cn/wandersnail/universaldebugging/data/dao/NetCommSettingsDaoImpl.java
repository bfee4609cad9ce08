/*
 * Stores NetCommSettings rows keyed by connId in a Room database and exposes one of them as
 * observable data. insert writes through a replacing insert, update rewrites every column of the
 * row whose connId matches, and delete removes a row by connId; each of these writes runs in its
 * own transaction. Boolean flags are written as integers through a shared DataConverter and read
 * back as non-zero tests. findById binds a single query and hands it to the database's
 * invalidation tracker, which re-runs it to refresh the LiveData whenever the netcommsettings
 * table changes while the LiveData is observed.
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
import cn.wandersnail.universaldebugging.data.entity.NetCommSettings;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class NetCommSettingsDaoImpl implements NetCommSettingsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NetCommSettings> __insertionAdapterOfNetCommSettings;

  private final EntityDeletionOrUpdateAdapter<NetCommSettings> __updateAdapterOfNetCommSettings;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * A single converter instance, shared by the insert and update adapters, turns each boolean flag
   * into an integer column value.
   */
  private final DataConverter __dataConverter = new DataConverter();

  public NetCommSettingsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNetCommSettings = new EntityInsertionAdapter<NetCommSettings>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a key or unique constraint is replaced whole,
        // so inserting settings that already exist overwrites all nine columns.
        return "INSERT OR REPLACE INTO `NetCommSettings` (`connId`,`showEncoding`,`showWrite`,`autoScroll`,`showReceiveSetting`,`writeEncoding`,`writeDelay`,`showWriteSetting`,`showTimestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetCommSettings value) {
        // Indices 1 to 9 follow the column order of the query; the three string columns take SQL
        // NULL when unset.
        stmt.bindLong(1, value.getConnId());
        if (value.getShowEncoding() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getShowEncoding());
        }
        // Flags pass through toInteger, but findById reads any non-zero value back as true, so the
        // converter must map true to a non-zero integer and false to 0.
        stmt.bindLong(3, __dataConverter.toInteger(value.getShowWrite()));
        stmt.bindLong(4, __dataConverter.toInteger(value.getAutoScroll()));
        stmt.bindLong(5, __dataConverter.toInteger(value.getShowReceiveSetting()));
        if (value.getWriteEncoding() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWriteEncoding());
        }
        if (value.getWriteDelay() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWriteDelay());
        }
        stmt.bindLong(8, __dataConverter.toInteger(value.getShowWriteSetting()));
        stmt.bindLong(9, __dataConverter.toInteger(value.getShowTimestamp()));
      }
    };
    this.__updateAdapterOfNetCommSettings = new EntityDeletionOrUpdateAdapter<NetCommSettings>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement. If no row has the given
        // connId, nothing changes and no row is added.
        return "UPDATE OR ABORT `NetCommSettings` SET `connId` = ?,`showEncoding` = ?,`showWrite` = ?,`autoScroll` = ?,`showReceiveSetting` = ?,`writeEncoding` = ?,`writeDelay` = ?,`showWriteSetting` = ?,`showTimestamp` = ? WHERE `connId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetCommSettings value) {
        stmt.bindLong(1, value.getConnId());
        if (value.getShowEncoding() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getShowEncoding());
        }
        stmt.bindLong(3, __dataConverter.toInteger(value.getShowWrite()));
        stmt.bindLong(4, __dataConverter.toInteger(value.getAutoScroll()));
        stmt.bindLong(5, __dataConverter.toInteger(value.getShowReceiveSetting()));
        if (value.getWriteEncoding() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWriteEncoding());
        }
        if (value.getWriteDelay() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWriteDelay());
        }
        stmt.bindLong(8, __dataConverter.toInteger(value.getShowWriteSetting()));
        stmt.bindLong(9, __dataConverter.toInteger(value.getShowTimestamp()));
        // Index 10 fills the WHERE clause with the same connId as index 1, so the row's connId is
        // rewritten to its own value and never moved.
        stmt.bindLong(10, value.getConnId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from netcommsettings where connId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final NetCommSettings settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNetCommSettings.insert(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NetCommSettings settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped, so updating settings that were never
      // inserted does nothing and reports nothing.
      __updateAdapterOfNetCommSettings.handle(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int connId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement; it must go back through release in the finally block so later
    // calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // connId is a primitive int, so no null branch is needed here.
    _stmt.bindLong(_argIndex, connId);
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
  public LiveData<NetCommSettings> findById(final int connId) {
    // Uses the lowercase table name; SQLite table names are case-insensitive, so it matches
    // `NetCommSettings`.
    final String _sql = "select * from netcommsettings where connId = ?";
    // Bound once here: every re-run of the callable below reuses this same query object and
    // argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, connId);
    // Observes only the netcommsettings table; false means the query is not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"netcommsettings"}, false, new Callable<NetCommSettings>() {
      @Override
      public NetCommSettings call() throws Exception {
        // Runs on each refresh of the LiveData; the cursor is closed in finally on every run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Unlike the lenient converter in ConnectionRecordDaoImpl, a missing column throws here;
          // select * returns every column of the table.
          final int _cursorIndexOfConnId = CursorUtil.getColumnIndexOrThrow(_cursor, "connId");
          final int _cursorIndexOfShowEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "showEncoding");
          final int _cursorIndexOfShowWrite = CursorUtil.getColumnIndexOrThrow(_cursor, "showWrite");
          final int _cursorIndexOfAutoScroll = CursorUtil.getColumnIndexOrThrow(_cursor, "autoScroll");
          final int _cursorIndexOfShowReceiveSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "showReceiveSetting");
          final int _cursorIndexOfWriteEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "writeEncoding");
          final int _cursorIndexOfWriteDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "writeDelay");
          final int _cursorIndexOfShowWriteSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "showWriteSetting");
          final int _cursorIndexOfShowTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "showTimestamp");
          final NetCommSettings _result;
          // Only the first row is read. With no matching row the LiveData receives null, so
          // observers must handle null.
          if(_cursor.moveToFirst()) {
            _result = new NetCommSettings();
            final int _tmpConnId;
            _tmpConnId = _cursor.getInt(_cursorIndexOfConnId);
            _result.setConnId(_tmpConnId);
            final String _tmpShowEncoding;
            if (_cursor.isNull(_cursorIndexOfShowEncoding)) {
              _tmpShowEncoding = null;
            } else {
              _tmpShowEncoding = _cursor.getString(_cursorIndexOfShowEncoding);
            }
            _result.setShowEncoding(_tmpShowEncoding);
            final boolean _tmpShowWrite;
            // Booleans are read as non-zero tests rather than through the converter: a stored 1
            // gives true and a stored 0 gives false.
            _tmpShowWrite = _cursor.getInt(_cursorIndexOfShowWrite) != 0;
            _result.setShowWrite(_tmpShowWrite);
            final boolean _tmpAutoScroll;
            _tmpAutoScroll = _cursor.getInt(_cursorIndexOfAutoScroll) != 0;
            _result.setAutoScroll(_tmpAutoScroll);
            final boolean _tmpShowReceiveSetting;
            _tmpShowReceiveSetting = _cursor.getInt(_cursorIndexOfShowReceiveSetting) != 0;
            _result.setShowReceiveSetting(_tmpShowReceiveSetting);
            final String _tmpWriteEncoding;
            if (_cursor.isNull(_cursorIndexOfWriteEncoding)) {
              _tmpWriteEncoding = null;
            } else {
              _tmpWriteEncoding = _cursor.getString(_cursorIndexOfWriteEncoding);
            }
            _result.setWriteEncoding(_tmpWriteEncoding);
            final String _tmpWriteDelay;
            if (_cursor.isNull(_cursorIndexOfWriteDelay)) {
              _tmpWriteDelay = null;
            } else {
              _tmpWriteDelay = _cursor.getString(_cursorIndexOfWriteDelay);
            }
            _result.setWriteDelay(_tmpWriteDelay);
            final boolean _tmpShowWriteSetting;
            _tmpShowWriteSetting = _cursor.getInt(_cursorIndexOfShowWriteSetting) != 0;
            _result.setShowWriteSetting(_tmpShowWriteSetting);
            final boolean _tmpShowTimestamp;
            _tmpShowTimestamp = _cursor.getInt(_cursorIndexOfShowTimestamp) != 0;
            _result.setShowTimestamp(_tmpShowTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only when this callable is garbage-collected, so the query stays
      // held for as long as the LiveData that runs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists no type converters, because the DataConverter is created directly in the field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
