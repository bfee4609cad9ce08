/*
 * Room data access for quick-send commands, kept per integer type and shown in the order of their
 * index column. Single and list updates, list deletes, and lookups by id or by the triple of type,
 * encoding and command text are supported.
 */
package cn.wandersnail.universaldebugging.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import cn.wandersnail.universaldebugging.data.entity.FastSendCmd;

import java.util.List;

@Dao
public interface FastSendCmdDao {
    /**
     * A conflicting row is replaced, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull FastSendCmd item);

    @Update
    void update(@NotNull FastSendCmd item);

    /**
     * The whole list is written in one transaction, so either all the changes are applied or none
     * are.
     */
    @Transaction
    @Update
    void update(@NotNull List<FastSendCmd> list);

    @Delete
    @Transaction
    void delete(@NotNull List<FastSendCmd> items);

    /**
     * index is an SQL keyword and needs the backticks; the LiveData emits again after each change
     * to the table.
     */
    @NotNull
    @Query("select * from FastSendCmd where type = :type order by `index`")
    LiveData<List<FastSendCmd>> selectList(int type);

    /**
     * Returns null when nothing matches exactly; if several rows match, only the first row
     * returned is used.
     */
    @Nullable
    @Query("select * from FastSendCmd where type = :type and encoding = :encoding and cmd = :cmd")
    FastSendCmd selectOne(int type, @NotNull String encoding, @NotNull String cmd);

    @Nullable
    @Query("select * from FastSendCmd where _id = :id")
    FastSendCmd selectOne(int id);

    @Query("delete from FastSendCmd where _id = :id")
    void deleteById(int id);
    
    @Query("delete from FastSendCmd where type = :type")
    void deleteByType(int type);
}
