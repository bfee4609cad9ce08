/*
 * Room access interface for per-connection network settings, keyed by connId. Room generates each
 * annotated method.
 */
package cn.wandersnail.universaldebugging.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import org.jetbrains.annotations.NotNull;

import cn.wandersnail.universaldebugging.data.entity.NetCommSettings;

@Dao
public interface NetCommSettingsDao {
    /**
     * With REPLACE, inserting a row whose key already exists overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull NetCommSettings settings);

    @Update
    void update(@NotNull NetCommSettings settings);

    /**
     * Deletes by connection id. An id with no row deletes nothing.
     */
    @Query("delete from netcommsettings where connId = :connId")
    void delete(int connId);

    /**
     * Emits null while the connection has no settings row.
     */
    @NotNull
    @Query("select * from netcommsettings where connId = :connId")
    LiveData<NetCommSettings> findById(int connId);
}
