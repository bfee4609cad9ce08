/*
 * Room data access for saved indicate characteristics, each row tied to a device address, a
 * service UUID and a characteristic UUID. Rows can be read or deleted per device, or as one exact
 * address, service and characteristic triple. Inserts replace a conflicting row.
 */
package cn.wandersnail.universaldebugging.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import org.jetbrains.annotations.NotNull;

import cn.wandersnail.universaldebugging.data.entity.LastIndicateCharacteristic;

import java.util.List;
import java.util.UUID;

@Dao
public interface LastIndicateCharacteristicDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull LastIndicateCharacteristic item);

    /**
     * Despite its name this returns the matching rows; an empty list means no such entry.
     */
    @NotNull
    @Query("select * from lastindicatecharacteristic where address = :address and service = :service and characteristic = :characteristic")
    List<LastIndicateCharacteristic> exists(@NotNull String address, @NotNull UUID service, @NotNull UUID characteristic);

    /**
     * Marked as a transaction, so the read runs inside a single database transaction.
     */
    @Transaction
    @Query("select * from lastindicatecharacteristic")
    @NotNull
    List<LastIndicateCharacteristic> loadAll();

    @NotNull
    @Query("select * from lastindicatecharacteristic where address = :address")
    List<LastIndicateCharacteristic> load(@NotNull String address);

    /**
     * Removes every row for the device, whatever the service or characteristic; deleteItem below
     * removes only one triple.
     */
    @Query("delete from lastindicatecharacteristic where address = :address")
    void delete(@NotNull String address);

    @Query("delete from lastindicatecharacteristic where address = :address and service = :service and characteristic = :characteristic")
    void deleteItem(@NotNull String address, @NotNull UUID service, @NotNull UUID characteristic);
}
