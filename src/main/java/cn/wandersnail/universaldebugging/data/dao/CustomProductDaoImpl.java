/*
 * Stores and reads CustomProduct rows in a Room-managed SQLite table through the RoomDatabase
 * given to the constructor. That database owns the connection, the transactions and the change
 * tracking. The constructor builds the insert, delete and update adapters, which fix each
 * statement's SQL and its parameter order. The write methods run one of those statements inside
 * its own transaction. deleteAll clears the table through a shared reusable statement, and
 * selectAll returns LiveData that reruns its query when the table changes.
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

import cn.wandersnail.universaldebugging.data.entity.CustomProduct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomProductDaoImpl implements CustomProductDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CustomProduct> __insertionAdapterOfCustomProduct;

  private final EntityDeletionOrUpdateAdapter<CustomProduct> __deletionAdapterOfCustomProduct;

  private final EntityDeletionOrUpdateAdapter<CustomProduct> __updateAdapterOfCustomProduct;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Each adapter and the shared statement are built once here and reused by every later call, so
  // their SQL and binding order apply to all writes.
  public CustomProductDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomProduct = new EntityInsertionAdapter<CustomProduct>(__db) {
      @Override
      public String createQuery() {
        // The id is bound last through nullif(?, 0), so an entity whose id is 0 stores NULL in _id
        // instead of 0. OR ABORT makes a constraint conflict fail the insert with an exception.
        return "INSERT OR ABORT INTO `CustomProduct` (`vid`,`pid`,`driver`,`driverClassName`,`_id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomProduct value) {
        // Parameters 1 to 5 must follow the column order in createQuery. Null strings are bound as
        // SQL NULL explicitly instead of being passed to bindString.
        stmt.bindLong(1, value.getVid());
        stmt.bindLong(2, value.getPid());
        if (value.getDriver() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDriver());
        }
        if (value.getDriverClassName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDriverClassName());
        }
        stmt.bindLong(5, value.getId());
      }
    };
    this.__deletionAdapterOfCustomProduct = new EntityDeletionOrUpdateAdapter<CustomProduct>(__db) {
      @Override
      public String createQuery() {
        // Only the id of the passed entity is used, so its other fields are ignored. An id with no
        // matching row deletes nothing and raises no error.
        return "DELETE FROM `CustomProduct` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomProduct value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCustomProduct = new EntityDeletionOrUpdateAdapter<CustomProduct>(__db) {
      @Override
      public String createQuery() {
        // _id is both a SET value and the WHERE key.
        return "UPDATE OR ABORT `CustomProduct` SET `vid` = ?,`pid` = ?,`driver` = ?,`driverClassName` = ?,`_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomProduct value) {
        stmt.bindLong(1, value.getVid());
        stmt.bindLong(2, value.getPid());
        if (value.getDriver() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDriver());
        }
        if (value.getDriverClassName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDriverClassName());
        }
        stmt.bindLong(5, value.getId());
        // Parameters 5 and 6 both come from getId(), so the row keeps its key and only the other
        // columns change.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so this lowercase name reaches the
        // CustomProduct table.
        final String _query = "delete from customproduct";
        return _query;
      }
    };
  }

  @Override
  public void add(final CustomProduct product) {
    // The insert commits only if setTransactionSuccessful runs. If insert throws, for example on
    // an OR ABORT conflict, endTransaction rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomProduct.insert(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CustomProduct product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCustomProduct.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CustomProduct product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCustomProduct.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so the shared
    // compiled statement goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<CustomProduct>> selectAll() {
    // Ordering by _id descending puts the highest ids first.
    final String _sql = "select * from customproduct order by _id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable reruns whenever the customproduct table is invalidated while the LiveData is
    // observed. false means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"customproduct"}, false, new Callable<List<CustomProduct>>() {
      @Override
      public List<CustomProduct> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
          final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
          final int _cursorIndexOfDriver = CursorUtil.getColumnIndexOrThrow(_cursor, "driver");
          final int _cursorIndexOfDriverClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "driverClassName");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final List<CustomProduct> _result = new ArrayList<CustomProduct>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CustomProduct _item;
            final int _tmpVid;
            _tmpVid = _cursor.getInt(_cursorIndexOfVid);
            final int _tmpPid;
            _tmpPid = _cursor.getInt(_cursorIndexOfPid);
            final String _tmpDriver;
            if (_cursor.isNull(_cursorIndexOfDriver)) {
              _tmpDriver = null;
            } else {
              _tmpDriver = _cursor.getString(_cursorIndexOfDriver);
            }
            final String _tmpDriverClassName;
            if (_cursor.isNull(_cursorIndexOfDriverClassName)) {
              _tmpDriverClassName = null;
            } else {
              _tmpDriverClassName = _cursor.getString(_cursorIndexOfDriverClassName);
            }
            // The constructor takes only four values, so the key is copied separately from _id
            // afterwards. Without setId every loaded item would keep its default id, and update
            // and delete would match the wrong row.
            _item = new CustomProduct(_tmpVid,_tmpPid,_tmpDriver,_tmpDriverClassName);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // _statement is reused by every rerun of call(), so it is released only when this callable
      // is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The list is empty because every column maps straight to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
