/*
 * Room data access for custom products: add, update, delete, delete all, and an observable list of
 * every product.
 */
package cn.wandersnail.universaldebugging.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import org.jetbrains.annotations.NotNull;

import cn.wandersnail.universaldebugging.data.entity.CustomProduct;

import java.util.List;

/**
 * 自定义产品数据访问对象
 *
 */
@Dao
public interface CustomProductDao {
    @Insert
    void add(@NotNull CustomProduct item);
    
    /**
     * LiveData runs the query again and emits a new list whenever the table changes; rows come
     * with the highest _id first.
     */
    @NotNull
    @Query("select * from customproduct order by _id desc")
    LiveData<List<CustomProduct>> selectAll();

    /**
     * Delete and update match rows by the entity's primary key.
     */
    @Delete
    void delete(@NotNull CustomProduct item);

    @Update
    void update(@NotNull CustomProduct item);

    @Query("delete from customproduct")
    void deleteAll();
}
