/*
 * Room data access for local messages, with list inserts, updates and deletes in transactions, and
 * reads sorted newest createTime first.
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

import cn.wandersnail.universaldebugging.data.entity.LocalMessage;

import java.util.List;

/**
 * 消息表数据访问对象
 *
 */
@Dao
public interface LocalMessageDao {
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void batchInsert(@NotNull List<LocalMessage> list);

    @Transaction
    @Update
    void batchUpdate(@NotNull List<LocalMessage> list);

    /**
     * Despite its name this overload updates one message, matched by primary key.
     */
    @Update
    void batchUpdate(@NotNull LocalMessage item);

    @Transaction
    @Delete
    void batchDelete(@NotNull List<LocalMessage> items);
    
    /**
     * Same query as loadAll, but the LiveData emits again whenever the table changes, while
     * loadAll reads once.
     */
    @NotNull
    @Query("select * from LocalMessage order by createTime desc")
    LiveData<List<LocalMessage>> loadAllObservable();
    
    @NotNull
    @Query("select * from LocalMessage order by createTime desc")
    List<LocalMessage> loadAll();
    
    /**
     * Returns null when no message has this id.
     */
    @Nullable
    @Query("select * from LocalMessage where id = :id")
    LocalMessage load(int id);
}
