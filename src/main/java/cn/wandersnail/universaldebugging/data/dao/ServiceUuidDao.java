/*
 * Room access interface that keeps one service UUID per device address in the service_uuid table.
 */
package cn.wandersnail.universaldebugging.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import cn.wandersnail.universaldebugging.data.entity.ServiceUuid;

@Dao
public interface ServiceUuidDao {
    /**
     * One UUID per device address: a new one replaces the old.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull ServiceUuid serviceUuid);

    /**
     * Null when nothing is stored for this address.
     */
    @Nullable
    @Query("select * from service_uuid where address = :address")
    ServiceUuid selectOne(@NotNull String address);

    /**
     * An address with no row deletes nothing.
     */
    @Query("delete from service_uuid where address = :address")
    void delete(@NotNull String address);
}
