package com.garrotia.service.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomDatabase.QueryCallback
import androidx.room.TypeConverters
import com.garrotia.service.db.converter.EmailConverter
import com.garrotia.service.db.converter.ListStringConverter
import com.garrotia.service.db.dao.LineDao
import com.garrotia.service.db.dao.featureflag.FeatureFlagDao
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import unnamed.CacheCall
import unnamed.CacheCallRecord
import unnamed.CacheContact
import unnamed.CacheContactEmailAddress
import unnamed.CacheContactPhoneNumber
import unnamed.CacheFeatureFlag
import unnamed.CacheLegacyDetail
import unnamed.CacheLine
import unnamed.CacheLineUser
import unnamed.CacheNumber
import unnamed.CacheSetting
import unnamed.CacheTag
import unnamed.CacheUser
import unnamed.CacheVoicemail
import unnamed.CallDao
import unnamed.CallRecordDao
import unnamed.ContactDao
import unnamed.ContactsDatabaseMigrations
import unnamed.ContactsMigrations
import unnamed.CoroutineDispatcherBase
import unnamed.DatabaseCharsets
import unnamed.DatabaseMigrations
import unnamed.DatabaseMigrations2
import unnamed.DraftContentJsonConverter
import unnamed.JsonConverter
import unnamed.LineMigrations
import unnamed.LocalContactsMigrations
import unnamed.LogTag
import unnamed.Logger
import unnamed.MessagesDraftContent
import unnamed.Migration19To20
import unnamed.Migrations
import unnamed.Migrations11To12
import unnamed.Migrations12To13
import unnamed.Migrations13To14
import unnamed.Migrations14To15
import unnamed.Migrations15To16
import unnamed.Migrations1To2
import unnamed.Migrations3To4
import unnamed.Migrations5To6
import unnamed.Migrations6To7
import unnamed.Migrations7To8
import unnamed.NumberDao
import unnamed.SettingsDao
import unnamed.TagDao
import unnamed.TagMigrations
import unnamed.TeammatesMigrations
import unnamed.UriResolver
import unnamed.UserDao
import unnamed.VoicemailDao
import unnamed.WorkplaceMessageEntity
import unnamed.WorkplaceMessageThreadEntity
import unnamed.WorkplaceMessagesSendingQueueEntity
import unnamed.asExecutor

/**
 * Raising the version needs a matching migration in the array below, otherwise the destructive
 * fallback wipes the cached data.
 */
@Database(
    entities = [
        CacheContact::class,
        CacheContactEmailAddress::class,
        CacheContactPhoneNumber::class,
        CacheNumber::class,
        CacheCall::class,
        CacheVoicemail::class,
        CacheLine::class,
        CacheSetting::class,
        CacheUser::class,
        CacheTag::class,
        CacheLineUser::class,
        CacheCallRecord::class,
        WorkplaceMessageThreadEntity::class,
        WorkplaceMessageEntity::class,
        CacheFeatureFlag::class,
        CacheLegacyDetail::class,
        MessagesDraftContent::class,
        WorkplaceMessagesSendingQueueEntity::class
    ],
    version = 28,
    exportSchema = false
)
@TypeConverters(
    ListStringConverter::class,
    EmailConverter::class,
    DraftContentJsonConverter::class
)
/**
 * Encrypted Room database stored as "garrotia.db"; the same name is used by deleteDatabase.
 */
internal abstract class GarrotiaDatabase : RoomDatabase() {

    abstract fun contactDao(): ContactDao
    abstract fun callDao(): CallDao
    abstract fun voicemailDao(): VoicemailDao
    abstract fun settingsDao(): SettingsDao
    abstract fun numberDao(): NumberDao
    abstract fun lineDao(): LineDao
    abstract fun userDao(): UserDao
    abstract fun tagDao(): TagDao
    abstract fun callRecordDao(): CallRecordDao
    abstract fun featureFlagDao(): FeatureFlagDao

    companion object {
        // Inlines the bind arguments into the query text for logging
        private fun bindArguments(query: String, args: List<Any?>): String {
            var newQuery = query
            args.forEach {
                // Each argument fills the leftmost remaining placeholder, in order. For example,
                // "WHERE a = ? AND b = ?" with ["x", 3, null] becomes "WHERE a = 'x' AND b = 3".
                // Strings are quoted, numbers stay bare and null becomes NULL. The result is only
                // logged, never executed.
                newQuery = newQuery.replaceFirst(
                    "?",
                    when (it) {
                        is String -> "'$it'"
                        is Number -> it.toString()
                        null -> "NULL"
                        else -> "'$it'"
                    }
                )
            }
            return newQuery
        }

        fun createDatabase(
            context: Context,
            password: String,
            gson: JsonConverter,
            logger: Logger,
            isDebugEnv: Boolean,
            dispatcher: CoroutineDispatcherBase,
            fileInfoRepository: UriResolver
        ): GarrotiaDatabase {
            // The SQLCipher native library has to be loaded before the open helper factory touches
            // the database.
            System.loadLibrary("sqlcipher")
            val builder = Room.databaseBuilder(context, GarrotiaDatabase::class.java, "garrotia.db")
            // These are the password's encoded bytes, used as the key as they are. Changing the
            // charset changes the key, and existing files would then fail to open.
            val encryptionPasswordHash =
                password.toByteArray(DatabaseCharsets.passwordCharset)
            val factory = SupportOpenHelperFactory(encryptionPasswordHash, null, true)
            // Query logging is on only in debug builds, because inlined arguments put stored
            // values into the log. The callback runs on the dispatcher's executor.
            if (isDebugEnv) {
                builder.setQueryCallback(
                    QueryCallback { sqlQuery, bindArgs ->
                        logger.info(
                            "SQL Query: ${bindArguments(sqlQuery, bindArgs)}",
                            tags = setOf(LogTag.database())
                        )
                    },
                    dispatcher.asExecutor()
                )
            }
            // With dropAllTables set to true, any upgrade that has no chain of migrations reaching
            // version 28 drops and recreates every table instead of failing.
            builder.addMigrations(*migrations)
                .addTypeConverter(ListStringConverter(gson))
                .addTypeConverter(EmailConverter(gson))
                .addTypeConverter(DraftContentJsonConverter(gson, logger, fileInfoRepository))
                .openHelperFactory(factory)
                .fallbackToDestructiveMigration(true)

            return builder.build()
        }

        fun deleteDatabase(context: Context) {
            // This must stay the same as the file name passed to the builder.
            context.deleteDatabase("garrotia.db")
        }

        /**
         * Room chooses the path from each migration's start and end versions, not from its place
         * in this array.
         */
        private val migrations = arrayOf(
            Migrations1To2.migration1To2,
            ContactsDatabaseMigrations.migration2To3,
            Migrations3To4.migration3To4,
            LineMigrations.migration4To5,
            TagMigrations.tagMigration,
            Migrations5To6.migration5To6,
            Migrations6To7.migration6To7,
            Migrations7To8.migration7To8,
            ContactsMigrations.migration9To10,
            LocalContactsMigrations.migration10To11,
            Migrations11To12.migration11To12,
            Migrations12To13.migration12To13,
            Migrations13To14.migration13To14,
            Migrations14To15.migration14To15,
            Migrations15To16.migration15To16,
            Migrations.migration17To18,
            DatabaseMigrations.migration18To19,
            Migration19To20.migration,
            DatabaseMigrations2.migration26To27,
            TeammatesMigrations.migration27To28
        )
    }
}
