/*
 * Room data access for connection records: raw queries, inserts that replace on conflict, and
 * deletes by entity or by id.
 */
package cn.wandersnail.universaldebugging.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import org.jetbrains.annotations.NotNull;

import cn.wandersnail.universaldebugging.data.entity.ConnectionRecord;

import java.util.List;

@Dao
public interface ConnectionRecordDao {
    /**
     * The caller supplies the whole SQL statement, which Room can't check at compile time; its
     * result columns must map onto ConnectionRecord.
     */
    @RawQuery
    @NotNull
    List<ConnectionRecord> select(@NotNull SupportSQLiteQuery query);

    /**
     * A row that conflicts on a unique key is replaced, so save both adds and overwrites.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(@NotNull ConnectionRecord record);
    
    @Delete
    void delete(@NotNull ConnectionRecord record);

    @Query("delete from connectionrecord where id = :id")
    void deleteById(@NotNull String id);

    /**
     * count(*) gives a single row, so limit 1 does not cap it; Room maps a count above zero to
     * true.
     */
    @Query("select count(*) from connectionrecord where id = :id limit 1")
    boolean exists(@NotNull String id);
}
