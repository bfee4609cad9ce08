/*
 * Room data access for the last written characteristic, read per device address or all at once,
 * with inserts that replace a conflicting row.
 */
package cn.wandersnail.universaldebugging.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import cn.wandersnail.universaldebugging.data.entity.LastWriteCharacteristic;

import java.util.List;

/**
 * 最后写入的特征
 *
 */
@Dao
public interface LastWriteCharacteristicDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull LastWriteCharacteristic item);

    @Update
    void update(@NotNull LastWriteCharacteristic item);

    @Transaction
    @Query("select * from LastWriteCharacteristic")
    @NotNull
    List<LastWriteCharacteristic> loadAll();

    /**
     * Returns null when the address has no row; if more than one row matches, only the first row
     * returned is used.
     */
    @Nullable
    @Query("select * from LastWriteCharacteristic where address = :address")
    LastWriteCharacteristic load(@NotNull String address);
}
