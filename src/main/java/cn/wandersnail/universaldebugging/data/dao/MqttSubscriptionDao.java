/*
 * Room data access for MQTT subscriptions, each tied to a client id, with replacing insert,
 * delete, a duplicate count by topic and a bulk delete per client.
 */
package cn.wandersnail.universaldebugging.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;

import cn.wandersnail.universaldebugging.data.entity.MqttSubscription;

import java.util.List;

@Dao
public interface MqttSubscriptionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull MqttSubscription item);
    
    @Delete
    void delete(@NotNull MqttSubscription subscription);
    
    /**
     * Highest id first; the LiveData re-emits whenever the table changes.
     */
    @NotNull
    @Query("select * from mqttsubscription where clientId = :clientId order by id desc")
    LiveData<List<MqttSubscription>> selectByClientId(long clientId);
    
    /**
     * Counts rows with an exact topic match for the client; zero means the topic is not yet
     * subscribed.
     */
    @Query("select count(*) from mqttsubscription where clientId = :clientId and topic = :topic")
    int count(long clientId, @NotNull String topic);
    
    /**
     * Drops all subscriptions of one client.
     */
    @Query("delete from mqttsubscription where clientId = :clientId")
    void deleteByClientId(long clientId);
}
