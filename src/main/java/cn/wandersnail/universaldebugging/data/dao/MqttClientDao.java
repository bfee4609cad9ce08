/*
 * Room data access for MQTT clients: save by replacing on conflict, read all, and delete.
 */
package cn.wandersnail.universaldebugging.data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;

import cn.wandersnail.universaldebugging.data.entity.MqttClient;

import java.util.List;

@Dao
public interface MqttClientDao {
    /**
     * Replacing on conflict lets the same call both add a new client and overwrite a stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(@NotNull MqttClient client);
    
    @NotNull
    @Query("select * from mqttclient")
    List<MqttClient> selectAll();
    
    @Delete
    void delete(@NotNull MqttClient client);
}
