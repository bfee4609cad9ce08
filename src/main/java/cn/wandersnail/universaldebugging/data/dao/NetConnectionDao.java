/*
 * Room access interface for saved network connections in the NetConnection table, keyed by _id.
 * Lists can be filtered by type and ordered by activeTime, newest first. No query returns
 * LiveData, so each call blocks its caller until it finishes.
 */
package cn.wandersnail.universaldebugging.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import cn.wandersnail.universaldebugging.data.entity.NetConnection;

import java.util.List;

@Dao
public interface NetConnectionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull NetConnection connection);

    @Update
    void update(@NotNull NetConnection connection);

    @Delete
    void delete(@NotNull NetConnection connection);

    /**
     * Deletes by id without loading the entity first. An unknown id deletes nothing.
     */
    @Query("delete from NetConnection where _id = :id")
    void delete(int id);

    /**
     * Null when no row has this id.
     */
    @Nullable
    @Query("select * from NetConnection where _id = :id")
    NetConnection find(int id);

    @NotNull
    @Query("select * from NetConnection")
    List<NetConnection> findAll();

    /**
     * The most recently used first.
     */
    @NotNull
    @Query("select * from NetConnection order by activeTime desc")
    List<NetConnection> findAllWithSort();

    @NotNull
    @Query("select * from NetConnection where type = :type")
    List<NetConnection> findAllByType(int type);

    /**
     * Same filter as findAllByType, with the most recently active first.
     */
    @NotNull
    @Query("select * from NetConnection where type = :type order by activeTime desc")
    List<NetConnection> findAllWithSortByType(int type);
}
