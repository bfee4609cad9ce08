/*
 * Stores, for each device address, the last written service and characteristic in the
 * LastWriteCharacteristic table through Room. The constructor builds two reusable statement
 * adapters, one for INSERT OR REPLACE and one for an UPDATE keyed on address. insert and update
 * run those adapters inside their own transaction. load and loadAll read rows back, build each
 * entity from its address and then set service and characteristic. The shared DataConverter turns
 * those two values into strings on the way in and back on the way out, so writes and reads use the
 * same format.
 */
package cn.wandersnail.universaldebugging.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.wandersnail.universaldebugging.data.converter.DataConverter;
import cn.wandersnail.universaldebugging.data.entity.LastWriteCharacteristic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class LastWriteCharacteristicDaoImpl implements LastWriteCharacteristicDao {
  /**
   * Database that every query and transaction here runs on; both adapters are created against it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert, so the SQL is compiled from one
   * place.
   */
  private final EntityInsertionAdapter<LastWriteCharacteristic> __insertionAdapterOfLastWriteCharacteristic;

  private final EntityDeletionOrUpdateAdapter<LastWriteCharacteristic> __updateAdapterOfLastWriteCharacteristic;

  /**
   * One converter instance is shared by both adapters and both read methods, which keeps the
   * stored string form of service and characteristic consistent between writing and reading.
   */
  private final DataConverter converter = new DataConverter();

  public LastWriteCharacteristicDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLastWriteCharacteristic = new EntityInsertionAdapter<LastWriteCharacteristic>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new row clashes with an existing row on a primary or unique
        // key, SQLite deletes the old row and inserts this one rather than failing.
        return "INSERT OR REPLACE INTO `LastWriteCharacteristic` (`address`,`service`,`characteristic`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastWriteCharacteristic value) {
        // Parameter indexes are 1-based and follow the column order in the SQL: 1 address, 2
        // service, 3 characteristic; a null value is bound with bindNull so bindString is never
        // given null.
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        // The service is converted to a string first, and a null conversion result is stored as
        // SQL NULL.
        final String _tmp = converter.toString(value.getService());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = converter.toString(value.getCharacteristic());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfLastWriteCharacteristic = new EntityDeletionOrUpdateAdapter<LastWriteCharacteristic>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT rolls back this statement and raises an error on a constraint violation; the
        // row is found by address, so parameter 1 rewrites the address with the same value it was
        // matched by.
        return "UPDATE OR ABORT `LastWriteCharacteristic` SET `address` = ?,`service` = ?,`characteristic` = ? WHERE `address` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastWriteCharacteristic value) {
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        final String _tmp = converter.toString(value.getService());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = converter.toString(value.getCharacteristic());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        // Parameter 4 feeds the WHERE clause. A null address binds NULL, and `address = NULL` is
        // never true in SQL, so such an update changes no row.
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
      }
    };
  }

  @Override
  public void insert(final LastWriteCharacteristic characteristic) {
    // Room check that rejects this blocking call while a suspending transaction is in progress.
    __db.assertNotSuspendingTransaction();
    // The insert commits only if setTransactionSuccessful runs; if the adapter throws,
    // endTransaction in the finally block rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLastWriteCharacteristic.insert(characteristic);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LastWriteCharacteristic load(final String address) {
    // Returns the row for one address, or null when there is none.
    final String _sql = "select * from LastWriteCharacteristic where address = ?";
    // Takes a statement with one argument slot from Room's pool; it is released in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null address is bound as NULL, which matches no row, so load(null) returns null.
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor as is, without copying it, and null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read; a missing column
      // throws here.
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfService = CursorUtil.getColumnIndexOrThrow(_cursor, "service");
      final int _cursorIndexOfCharacteristic = CursorUtil.getColumnIndexOrThrow(_cursor, "characteristic");
      final LastWriteCharacteristic _result;
      // Only the first row is mapped and any further rows are ignored; an empty result gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        // The address goes through the constructor, while service and characteristic are set
        // afterwards through setters.
        _result = new LastWriteCharacteristic(_tmpAddress);
        final java.lang.String _tmp;
        if (_cursor.isNull(_cursorIndexOfService)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfService);
        }
        // Turns the stored string back into the service value; a NULL column passes null to the
        // converter.
        _result.setService(converter.toUUID(_tmp));
        final java.lang.String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCharacteristic)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCharacteristic);
        }
        _result.setCharacteristic(converter.toUUID(_tmp_1));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally happens even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LastWriteCharacteristic> loadAll() {
    // With no ORDER BY, the order of the returned rows is whatever SQLite yields.
    final String _sql = "select * from LastWriteCharacteristic";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The whole read runs in one transaction, which is marked successful only after every row has
    // been mapped.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
        final int _cursorIndexOfService = CursorUtil.getColumnIndexOrThrow(_cursor, "service");
        final int _cursorIndexOfCharacteristic = CursorUtil.getColumnIndexOrThrow(_cursor, "characteristic");
        // The list is presized to the cursor's row count, so adding items does not grow it.
        final List<LastWriteCharacteristic> _result = new ArrayList<LastWriteCharacteristic>(_cursor.getCount());
        // The cursor starts before the first row; an empty table leaves the loop at once and
        // returns an empty list, never null.
        while(_cursor.moveToNext()) {
          final LastWriteCharacteristic _item;
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          }
          _item = new LastWriteCharacteristic(_tmpAddress);
          final java.lang.String _tmp;
          if (_cursor.isNull(_cursorIndexOfService)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfService);
          }
          _item.setService(converter.toUUID(_tmp));
          final java.lang.String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCharacteristic)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCharacteristic);
          }
          _item.setCharacteristic(converter.toUUID(_tmp_1));
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs after the inner finally, so the cursor is already closed when the transaction ends.
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LastWriteCharacteristic characteristic) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE; if no row has this address, nothing changes and no error is
      // raised.
      __updateAdapterOfLastWriteCharacteristic.handle(characteristic);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reports that this DAO needs no converter classes; the list is always empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
