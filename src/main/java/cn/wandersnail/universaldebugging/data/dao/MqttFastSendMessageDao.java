/*
 * Room data access for MQTT quick-send messages, kept per client id and listed in index order.
 * Batch updates run in a transaction, and count finds duplicates by topic and text.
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

import cn.wandersnail.universaldebugging.data.entity.MqttFastSendMessage;

import java.util.List;

/**
 * 快捷消息数据访问对象
 *
 */
@Dao
public interface MqttFastSendMessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull MqttFastSendMessage msg);
    
    @Delete
    void delete(@NotNull MqttFastSendMessage msg);

    @Delete
    void deleteBatch(@NotNull List<MqttFastSendMessage> list);

    @Transaction
    @Update
    void updateBatch(@NotNull List<MqttFastSendMessage> list);
    
    @Update
    void update(@NotNull MqttFastSendMessage msg);
    
    /**
     * index is an SQL keyword and needs the backticks; the LiveData re-emits after changes.
     */
    @NotNull
    @Query("select * from mqttfastsendmessage where clientId = :clientId order by `index`")
    LiveData<List<MqttFastSendMessage>> selectByClientId(long clientId);

    /**
     * Counts rows with exactly this client, topic and text; a result above zero means the message
     * already exists.
     */
    @Query("select count(*) from mqttfastsendmessage where clientId = :clientId and topic = :topic and msg = :msg")
    int count(long clientId, @NotNull String topic, @NotNull String msg);
    
    /**
     * Removes every quick-send message of the client.
     */
    @Query("delete from mqttfastsendmessage where clientId = :clientId")
    void deleteByClientId(long clientId);
}
