/*
 * Declares the app's Room database, version 33, with twelve entity tables and three JSON type
 * converters, and builds it on SQLCipher. createDatabase loads the native library, turns the
 * password into key bytes, registers the migrations and converters, and enables destructive
 * fallback. In debug environments every query is logged with its arguments inlined by
 * bindArguments. deleteDatabase removes the file by the same name passed to the builder.
 */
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
import unnamed.DatabaseCharsets
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asExecutor
import unnamed.CacheLine
import unnamed.CacheTag
import unnamed.CacheTeam
import unnamed.CacheTeammate
import unnamed.CacheUser
import unnamed.ComposedMessageRecord
import unnamed.ContactsMigrations
import unnamed.DraftContentJsonConverter
import unnamed.DraftDao
import unnamed.FeatureFlag
import unnamed.LineMediaType
import com.garrotia.service.db.model.CacheLocalContact
import unnamed.LocalContactDao
import unnamed.MIGRATION_10_11
import unnamed.MIGRATION_19_20
import unnamed.MIGRATION_26_27
import unnamed.MIGRATION_27_28
import unnamed.MIGRATION_2_3
import unnamed.MIGRATION_4_5
import unnamed.Migration11To12
import unnamed.Migration18To19
import unnamed.Migrations
import unnamed.MmsFunnelIdDao
import unnamed.MmsFunnelIdModel
import unnamed.RecentContact
import unnamed.RecentContactDao
import unnamed.TagMigrations
import unnamed.TeamDao
import unnamed.TeammateDao
import unnamed.WhatsAppMediaType
import unnamed.JsonConverter
import unnamed.LogTag
import unnamed.Logger
import unnamed.TagDao
import unnamed.UriResolver
import unnamed.UserDao

/**
 * Raising version needs a migration path in the migrations array; otherwise the destructive
 * fallback drops the tables and cached data is lost.
 */
@Database(
    entities = [
        CacheUser::class,
        CacheLine::class,
        CacheTeammate::class,
        CacheTag::class,
        CacheTeam::class,
        CacheLocalContact::class,
        RecentContact::class,
        LineMediaType::class,
        MmsFunnelIdModel::class,
        WhatsAppMediaType::class,
        ComposedMessageRecord::class,
        FeatureFlag::class
    ],
    version = 33,
    exportSchema = false
)
/**
 * These converters take constructor arguments, so their instances are supplied through
 * addTypeConverter in createDatabase.
 */
@TypeConverters(
    ListStringConverter::class,
    EmailConverter::class,
    DraftContentJsonConverter::class
)
/**
 * Encrypted Room database stored as "garrotia.db"; the same name is used by deleteDatabase.
 */
abstract class GarrotiaDatabase : RoomDatabase() {

    abstract val contactDao: LocalContactDao
    abstract val callDao: DraftDao
    abstract val voicemailDao: TeammateDao
    abstract val settingsDao: UserDao
    abstract val numberDao: MmsFunnelIdDao
    abstract val lineDao: LineDao
    abstract val userDao: RecentContactDao
    abstract val tagDao: TagDao
    abstract val callRecordDao: TeamDao
    abstract val featureFlagDao: FeatureFlagDao

    companion object {
        // Inlines the bind arguments into the query text for logging
        private fun bindArguments(query: String, args: List<Any?>): String {
            var newQuery = query
            // Each argument replaces the first remaining '?', so arguments fill placeholders left
            // to right: "a = ? AND b = ?" with ["x", 5] becomes "a = 'x' AND b = 5".
            args.forEach {
                newQuery = newQuery.replaceFirst(
                    "?",
                    when (it) {
                        is String -> "'$it'"
                        is Number -> it.toString()
                        // Null binds show as NULL; values that are neither strings nor numbers are
                        // quoted using their toString text.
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
            dispatcher: CoroutineDispatcher,
            fileInfoRepository: UriResolver
        ): GarrotiaDatabase {
            // The SQLCipher native library has to be loaded before the open helper factory opens
            // the database.
            System.loadLibrary("sqlcipher")
            val builder = Room.databaseBuilder(context, GarrotiaDatabase::class.java, "garrotia.db")
            val encryptionPasswordHash =
                password.toByteArray(DatabaseCharsets.passwordCharset)
            // No database hook is passed.
            val factory = SupportOpenHelperFactory(encryptionPasswordHash, null, true)
            if (isDebugEnv) {
                // Logging runs on the given dispatcher's executor; only debug environments enable
                // it because bound values are written into the log text.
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
            // Room chains these migrations by their start and end versions; an upgrade without a
            // complete chain to 33 falls back to recreating the tables.
            builder.addMigrations(*migrations)
                .addTypeConverter(ListStringConverter(gson))
                .addTypeConverter(EmailConverter(gson))
                .addTypeConverter(DraftContentJsonConverter(gson, logger, fileInfoRepository))
                .openHelperFactory(factory)
                .fallbackToDestructiveMigration(true)

            // build does not open the file; the key is first used when the database is first
            // accessed.
            return builder.build()
        }

        fun deleteDatabase(context: Context) {
            context.deleteDatabase("garrotia.db")
        }

        /**
         * The order of entries does not decide the order of application; Room picks each step by
         * its versions.
         */
        private val migrations = arrayOf(
            MIGRATION_2_3,
            MIGRATION_4_5,
            TagMigrations.TAG_MIGRATION,
            ContactsMigrations.migration9To10,
            MIGRATION_10_11,
            Migration11To12,
            Migrations.migration17To18,
            Migration18To19,
            MIGRATION_19_20,
            MIGRATION_26_27,
            MIGRATION_27_28
        )
    }
}
