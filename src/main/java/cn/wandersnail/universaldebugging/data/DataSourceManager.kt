/*
 * Hands out one shared instance of each data-access wrapper, all backed by a single AppDatabase.
 * Every public getter locks the object's monitor, builds its wrapper from the matching DAO on the
 * first call, caches it in a nullable field and returns the cached one afterwards. The first
 * getter that needs the database builds it and keeps it in database, so all wrappers share one
 * Room instance. No method clears these fields, so the cached objects last as long as this object
 * does.
 */
package cn.wandersnail.universaldebugging.data

import android.content.Context
import cn.wandersnail.universaldebugging.data.source.CommLogDataSource
import cn.wandersnail.universaldebugging.data.source.ConnectionRecordDateSource
import cn.wandersnail.universaldebugging.data.source.CustomProductDataSource
import cn.wandersnail.universaldebugging.data.source.FastSendCmdDataSource
import cn.wandersnail.universaldebugging.data.source.LastIndicateCharacteristicDataSource
import cn.wandersnail.universaldebugging.data.source.LastNotifyCharacteristicDataSource
import cn.wandersnail.universaldebugging.data.source.LastWriteCharacteristicDataSource
import cn.wandersnail.universaldebugging.data.source.LocalMessageDataSource
import cn.wandersnail.universaldebugging.data.source.MqttClientDataSource
import cn.wandersnail.universaldebugging.data.source.MqttFastSendMessageDataSource
import cn.wandersnail.universaldebugging.data.source.MqttSubscriptionDataSource
import cn.wandersnail.universaldebugging.data.source.NetCommSettingsDataSource
import cn.wandersnail.universaldebugging.data.source.NetConnectionDataSource
import cn.wandersnail.universaldebugging.data.source.ServiceUuidDataSource
import cn.wandersnail.universaldebugging.data.source.WriteHistoryDataSource

/**
 * 数据源管理类
 */
object DataSourceManager {
    /**
     * The single AppDatabase shared by every wrapper. It stays null until the first getter runs
     * and is written only through createDatabase while the lock is held.
     */
    private var database: AppDatabase? = null
    /**
     * Cached wrappers, one per getter below; each is null until its getter is first called and is
     * never reset afterwards.
     */
    private var commLogDataSource: CommLogDataSource? = null
    private var writeHistoryDataSource: WriteHistoryDataSource? = null
    private var fastSendCmdDataSource: FastSendCmdDataSource? = null
    private var lastWriteCharacteristicDataSource: LastWriteCharacteristicDataSource? = null
    private var lastNotifyCharacteristicDataSource: LastNotifyCharacteristicDataSource? = null
    private var lastIndicateCharacteristicDataSource: LastIndicateCharacteristicDataSource? = null
    private var connectionRecordDateSource: ConnectionRecordDateSource? = null
    private var serviceUuidDataSource: ServiceUuidDataSource? = null
    private var netCommSettingsDataSource: NetCommSettingsDataSource? = null
    private var netConnectionDataSource: NetConnectionDataSource? = null
    private var mqttClientDataSource: MqttClientDataSource? = null
    private var mqttSubscriptionDataSource: MqttSubscriptionDataSource? = null
    private var mqttFastSendMessageDataSource: MqttFastSendMessageDataSource? = null
    private var customProductDataSource: CustomProductDataSource? = null
    private var localMessageDataSource: LocalMessageDataSource? = null

    /**
     * Stores the new database before returning it, so the next getDatabase call reuses it instead
     * of building a second instance over the same file.
     */
    private fun createDatabase(context: Context): AppDatabase {
        val db = AppDatabase.crate(context)
        database = db
        return db
    }

    /**
     * Has no lock of its own. It is called only from inside the synchronized getters, which stops
     * two threads from both seeing null and building two databases. The context from the first
     * call builds the database; contexts passed on later calls are not used for it.
     */
    private fun getDatabase(context: Context): AppDatabase {
        return database ?: createDatabase(context)
    }

    /**
     * Example: the first call builds the database and a CommLogDataSource over its DAO. A second
     * call, from any thread, finds the field set and returns that same object.
     */
    fun getCommLogDataSource(context: Context): CommLogDataSource {
        synchronized(this) {
            if (commLogDataSource == null) {
                commLogDataSource = CommLogDataSource(getDatabase(context).commLogDao())
            }
            // The !! cannot fail, because the field was assigned just above in the same locked
            // block and nothing sets it back to null.
            return commLogDataSource!!
        }
    }

    /**
     * Uses the same lazy, locked pattern as the getter above, wrapping writeHistoryDao(). Every
     * getter locks the same object monitor, so getter calls on different threads run one at a
     * time, even for unrelated wrappers.
     */
    fun getWriteHistoryDataSource(context: Context): WriteHistoryDataSource {
        synchronized(this) {
            if (writeHistoryDataSource == null) {
                writeHistoryDataSource =
                    WriteHistoryDataSource(
                        getDatabase(context).writeHistoryDao()
                    )
            }
            return writeHistoryDataSource!!
        }
    }

    /**
     * Wraps fastSendCmdDao(). Like every getter here, it returns a built wrapper and never null.
     */
    fun getFastSendCmdDataSource(context: Context): FastSendCmdDataSource {
        synchronized(this) {
            if (fastSendCmdDataSource == null) {
                fastSendCmdDataSource =
                    FastSendCmdDataSource(
                        getDatabase(context).fastSendCmdDao()
                    )
            }
            return fastSendCmdDataSource!!
        }
    }

    /**
     * The write, notify and indicate getters each cache a separate wrapper, because each one is
     * built from a different DAO.
     */
    fun getLastWriteCharacteristicDataSource(context: Context): LastWriteCharacteristicDataSource {
        synchronized(this) {
            if (lastWriteCharacteristicDataSource == null) {
                lastWriteCharacteristicDataSource =
                    LastWriteCharacteristicDataSource(
                        getDatabase(context).lastWriteCharacteristicDao()
                    )
            }
            return lastWriteCharacteristicDataSource!!
        }
    }

    fun getLastNotifyCharacteristicDataSource(context: Context): LastNotifyCharacteristicDataSource {
        synchronized(this) {
            if (lastNotifyCharacteristicDataSource == null) {
                lastNotifyCharacteristicDataSource =
                    LastNotifyCharacteristicDataSource(
                        getDatabase(context).lastNotifyCharacteristicDao()
                    )
            }
            return lastNotifyCharacteristicDataSource!!
        }
    }

    fun getLastIndicateCharacteristicDataSource(context: Context): LastIndicateCharacteristicDataSource {
        synchronized(this) {
            if (lastIndicateCharacteristicDataSource == null) {
                lastIndicateCharacteristicDataSource =
                    LastIndicateCharacteristicDataSource(
                        getDatabase(context).lastIndicateCharacteristicDao()
                    )
            }
            return lastIndicateCharacteristicDataSource!!
        }
    }

    /**
     * Once the wrapper is cached, the context argument is ignored and the instance from the first
     * call is returned whatever context is passed.
     */
    fun getConnectionRecordDateSource(context: Context): ConnectionRecordDateSource {
        synchronized(this) {
            if (connectionRecordDateSource == null) {
                connectionRecordDateSource =
                    ConnectionRecordDateSource(
                        getDatabase(context).connectionRecordDao()
                    )
            }
            return connectionRecordDateSource!!
        }
    }
    
    fun getServiceUuidDataSource(context: Context): ServiceUuidDataSource {
        synchronized(this) {
            if (serviceUuidDataSource == null) {
                serviceUuidDataSource =
                    ServiceUuidDataSource(
                        getDatabase(context).serviceUuidDao()
                    )
            }
            return serviceUuidDataSource!!
        }
    }
    
    /**
     * Builds its own wrapper over netCommSettingsDao(), separate from the one handed to
     * NetConnectionDataSource below. Both DAOs come from the same database, so both wrappers read
     * and write the same NetCommSettings table.
     */
    fun getNetCommSettingsDataSource(context: Context): NetCommSettingsDataSource {
        synchronized(this) {
            if (netCommSettingsDataSource == null) {
                netCommSettingsDataSource = NetCommSettingsDataSource(getDatabase(context).netCommSettingsDao())
            }
            return netCommSettingsDataSource!!
        }
    }

    fun getNetConnectionDataSource(context: Context): NetConnectionDataSource {
        synchronized(this) {
            if (netConnectionDataSource == null) {
                // The only wrapper built from two DAOs. Both getDatabase calls return the one
                // cached database, so work done through either DAO goes to the same file.
                netConnectionDataSource = NetConnectionDataSource(getDatabase(context).netConnectionDao(), getDatabase(context).netCommSettingsDao())
            }
            return netConnectionDataSource!!
        }
    }

    /**
     * The three MQTT getters (client, subscription, fast-send message) each wrap one DAO over a
     * table that MIGRATION_1_2 added.
     */
    fun getMqttClientDataSource(context: Context): MqttClientDataSource {
        synchronized(this) {
            if (mqttClientDataSource == null) {
                mqttClientDataSource = MqttClientDataSource(getDatabase(context).mqttClientDao())
            }
            return mqttClientDataSource!!
        }
    }

    fun getMqttSubscriptionDataSource(context: Context): MqttSubscriptionDataSource {
        synchronized(this) {
            if (mqttSubscriptionDataSource == null) {
                mqttSubscriptionDataSource = MqttSubscriptionDataSource(getDatabase(context).mqttSubscriptionDao())
            }
            return mqttSubscriptionDataSource!!
        }
    }

    fun getMqttFastSendMessageDataSource(context: Context): MqttFastSendMessageDataSource {
        synchronized(this) {
            if (mqttFastSendMessageDataSource == null) {
                mqttFastSendMessageDataSource = MqttFastSendMessageDataSource(getDatabase(context).mqttFastSendMessageDao())
            }
            return mqttFastSendMessageDataSource!!
        }
    }

    /**
     * Wraps customProductDao(), whose table was added by MIGRATION_3_4.
     */
    fun getCustomProductDataSource(context: Context): CustomProductDataSource {
        synchronized(this) {
            if (customProductDataSource == null) {
                customProductDataSource = CustomProductDataSource(getDatabase(context).customProductDao())
            }
            return customProductDataSource!!
        }
    }

    /**
     * Wraps localMessageDao(). Its table was added by MIGRATION_4_5, the newest migration the
     * database builder registers.
     */
    fun getLocalMessageDataSource(context: Context): LocalMessageDataSource {
        synchronized(this) {
            if (localMessageDataSource == null) {
                localMessageDataSource = LocalMessageDataSource(getDatabase(context).localMessageDao())
            }
            return localMessageDataSource!!
        }
    }
}
