/*
 * Room data access for saved notify characteristics, keyed by device address plus service and
 * characteristic UUIDs. It has the same shape as the indicate version: replacing insert, lookup by
 * triple, load all, load per device, and delete per device or per triple.
 */
package cn.wandersnail.universaldebugging.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import org.jetbrains.annotations.NotNull;

import cn.wandersnail.universaldebugging.data.entity.LastNotifyCharacteristic;

import java.util.List;
import java.util.UUID;

@Dao
public interface LastNotifyCharacteristicDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull LastNotifyCharacteristic item);

    /**
     * Returns the matching rows, not a boolean; emptiness of the list tells whether the triple is
     * saved.
     */
    @NotNull
    @Query("select * from LastNotifyCharacteristic where address = :address and service = :service and characteristic = :characteristic")
    List<LastNotifyCharacteristic> exists(@NotNull String address, @NotNull UUID service, @NotNull UUID characteristic);

    @Transaction
    @Query("select * from LastNotifyCharacteristic")
    @NotNull
    List<LastNotifyCharacteristic> loadAll();

    @NotNull
    @Query("select * from LastNotifyCharacteristic where address = :address")
    List<LastNotifyCharacteristic> load(@NotNull String address);

    /**
     * Clears all notify entries of one device; use deleteItem to drop a single characteristic.
     */
    @Query("delete from LastNotifyCharacteristic where address = :address")
    void delete(@NotNull String address);

    @Query("delete from LastNotifyCharacteristic where address = :address and service = :service and characteristic = :characteristic")
    void deleteItem(@NotNull String address, @NotNull UUID service, @NotNull UUID characteristic);
}
