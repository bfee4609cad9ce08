/*
 * Defines the Room database over the fifteen entity tables listed in its annotation, plus the
 * steps that upgrade an older database file to the current schema. The annotation fixes the table
 * list and the schema version. Room's generated subclass implements the abstract DAO getters. The
 * companion holds the migrations and the builder. Callers get an instance only through crate,
 * which registers the migrations so an older on-device file is brought up to version 5 one step at
 * a time before any DAO touches it.
 */
package cn.wandersnail.universaldebugging.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import cn.wandersnail.universaldebugging.data.converter.DataConverter
import cn.wandersnail.universaldebugging.data.dao.CommLogDao
import cn.wandersnail.universaldebugging.data.dao.ConnectionRecordDao
import cn.wandersnail.universaldebugging.data.dao.CustomProductDao
import cn.wandersnail.universaldebugging.data.dao.FastSendCmdDao
import cn.wandersnail.universaldebugging.data.dao.LastIndicateCharacteristicDao
import cn.wandersnail.universaldebugging.data.dao.LastNotifyCharacteristicDao
import cn.wandersnail.universaldebugging.data.dao.LastWriteCharacteristicDao
import cn.wandersnail.universaldebugging.data.dao.LocalMessageDao
import cn.wandersnail.universaldebugging.data.dao.MqttClientDao
import cn.wandersnail.universaldebugging.data.dao.MqttFastSendMessageDao
import cn.wandersnail.universaldebugging.data.dao.MqttSubscriptionDao
import cn.wandersnail.universaldebugging.data.dao.NetCommSettingsDao
import cn.wandersnail.universaldebugging.data.dao.NetConnectionDao
import cn.wandersnail.universaldebugging.data.dao.ServiceUuidDao
import cn.wandersnail.universaldebugging.data.dao.WriteHistoryDao
import cn.wandersnail.universaldebugging.data.entity.CommLog
import cn.wandersnail.universaldebugging.data.entity.ConnectionRecord
import cn.wandersnail.universaldebugging.data.entity.CustomProduct
import cn.wandersnail.universaldebugging.data.entity.FastSendCmd
import cn.wandersnail.universaldebugging.data.entity.LastIndicateCharacteristic
import cn.wandersnail.universaldebugging.data.entity.LastNotifyCharacteristic
import cn.wandersnail.universaldebugging.data.entity.LastWriteCharacteristic
import cn.wandersnail.universaldebugging.data.entity.LocalMessage
import cn.wandersnail.universaldebugging.data.entity.MqttClient
import cn.wandersnail.universaldebugging.data.entity.MqttFastSendMessage
import cn.wandersnail.universaldebugging.data.entity.MqttSubscription
import cn.wandersnail.universaldebugging.data.entity.NetCommSettings
import cn.wandersnail.universaldebugging.data.entity.NetConnection
import cn.wandersnail.universaldebugging.data.entity.ServiceUuid
import cn.wandersnail.universaldebugging.data.entity.WriteHistory

/**
 * On open, Room compares version 5 with the version stored in the file and upgrades a lower one
 * through the registered migrations. Adding or changing an entity here requires raising this
 * number and supplying a matching migration. With exportSchema = false no schema JSON is written
 * at build time, so the migration SQL below is the only record of the earlier schemas.
 */
@Database(
    entities = [CommLog::class, WriteHistory::class, FastSendCmd::class, LastWriteCharacteristic::class,
        LastNotifyCharacteristic::class, LastIndicateCharacteristic::class,
        ConnectionRecord::class, ServiceUuid::class, NetCommSettings::class, NetConnection::class,
        MqttClient::class, MqttSubscription::class, MqttFastSendMessage::class, CustomProduct::class,
        LocalMessage::class], version = 5, exportSchema = false)
/**
 * Room applies the conversion methods of DataConverter to entity fields and DAO parameters whose
 * types SQLite cannot store directly.
 */
@TypeConverters(DataConverter::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Each DAO getter is implemented by Room's generated subclass and returns the DAO bound to
     * this database instance; DataSourceManager calls each one when it builds the matching data
     * source.
     */
    abstract fun commLogDao(): CommLogDao
    abstract fun writeHistoryDao(): WriteHistoryDao
    abstract fun fastSendCmdDao(): FastSendCmdDao
    abstract fun lastWriteCharacteristicDao(): LastWriteCharacteristicDao
    abstract fun lastNotifyCharacteristicDao(): LastNotifyCharacteristicDao
    abstract fun lastIndicateCharacteristicDao(): LastIndicateCharacteristicDao
    abstract fun connectionRecordDao(): ConnectionRecordDao
    abstract fun serviceUuidDao(): ServiceUuidDao
    abstract fun netCommSettingsDao(): NetCommSettingsDao
    abstract fun netConnectionDao(): NetConnectionDao
    abstract fun mqttClientDao(): MqttClientDao
    abstract fun mqttSubscriptionDao(): MqttSubscriptionDao
    abstract fun mqttFastSendMessageDao(): MqttFastSendMessageDao
    abstract fun customProductDao(): CustomProductDao
    abstract fun localMessageDao(): LocalMessageDao

    /**
     * Each registered migration raises the schema by exactly one version, so Room chains them: a
     * device on version 2 runs MIGRATION_2_3, then MIGRATION_3_4, then MIGRATION_4_5, in that
     * order, on the first open after an app upgrade.
     */
    companion object {
        /**
         * Version 2 added the three MQTT tables. After migrating, Room checks the tables against
         * the MqttClient, MqttSubscription and MqttFastSendMessage entities, so column names,
         * types, NOT NULL flags and keys must match the entities exactly or the open fails.
         * MqttClient's id is a plain primary key, while the other two tables use AUTOINCREMENT.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `MqttClient` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `host` TEXT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `MqttSubscription` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `clientId` INTEGER NOT NULL, `qos` INTEGER NOT NULL, `topic` TEXT NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS `MqttFastSendMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `clientId` INTEGER NOT NULL, `topic` TEXT NOT NULL, `retained` INTEGER NOT NULL, `qos` INTEGER NOT NULL, `msg` TEXT NOT NULL, `index` INTEGER NOT NULL)")
            }
        }

        /**
         * Drops and recreates NetCommSettings with the version 3 column set instead of altering
         * it. Any per-connection settings saved before the upgrade are therefore discarded, and
         * rows come back only when the app writes them again.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("drop table NetCommSettings")
                database.execSQL("CREATE TABLE IF NOT EXISTS `NetCommSettings` (`connId` INTEGER NOT NULL, `showEncoding` TEXT NOT NULL, `showWrite` INTEGER NOT NULL, `autoScroll` INTEGER NOT NULL, `showReceiveSetting` INTEGER NOT NULL, `writeEncoding` TEXT NOT NULL, `writeDelay` TEXT NOT NULL, `showWriteSetting` INTEGER NOT NULL, `showTimestamp` INTEGER NOT NULL, PRIMARY KEY(`connId`))")
            }
        }

        /**
         * Adds the CustomProduct table for version 4, keyed by an autoincrementing _id. Existing
         * tables are left untouched, so this step keeps all stored rows.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `CustomProduct` (`vid` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `driver` TEXT NOT NULL, `driverClassName` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            }
        }

        /**
         * Adds LocalMessage for version 5. Unlike the earlier tables, every column here is
         * nullable, including the primary key id. The LocalMessage entity's properties must have
         * the same nullability for Room's post-migration schema check to pass.
         */
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `LocalMessage` (`id` INTEGER, `title` TEXT, `targetUserId` TEXT, `content` TEXT, `detailUrl` TEXT, `createTime` INTEGER, `expirationTime` INTEGER, `hasRead` INTEGER, PRIMARY KEY(`id`))")
            }
        }

        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {

            }
        }

        /**
         * Builds a handle on the file universal-debugging.db in the app's database directory, with
         * migrations up to version 5. Room opens the file lazily on first use, so migration errors
         * surface then rather than here. A stored version with no migration path to 5 makes that
         * open throw, because no destructive fallback is configured. Each call builds a new
         * instance, which is why DataSourceManager keeps one.
         */
        fun crate(context: Context): AppDatabase {
            return Room.databaseBuilder(context, AppDatabase::class.java, "universal-debugging.db")
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5)
                .build()
        }
    }
}
