/*
 * Declares the Room database holding call, contact, number, voicemail, history, user and settings
 * tables at schema version 28, with five type converters and seven DAO accessors. createDatabase
 * builds it over one named file and registers the listed migration objects, which Room chains by
 * their start and end versions when upgrading an older file. For any upgrade path those objects do
 * not cover, fallbackToDestructiveMigration lets Room drop and recreate the tables, so the stored
 * data is lost instead of the open failing.
 */
package com.garrotia.service.db

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import unnamed.CallDao
import unnamed.CallHistoryDao
import unnamed.ContactDao
import unnamed.Migration1011
import unnamed.Migration1112
import unnamed.Migration12
import unnamed.Migration1213
import unnamed.Migration1314
import unnamed.Migration1516
import unnamed.Migration1617
import unnamed.Migration23
import unnamed.Migration34
import unnamed.Migration45
import unnamed.Migration56
import unnamed.Migration67
import unnamed.Migration78
import unnamed.Migration89
import unnamed.Migration910
import unnamed.NumberDao
import unnamed.SettingsDao
import unnamed.UserDao
import unnamed.VoicemailDao

/**
 * Each listed entity becomes a table; changing this list or an entity's columns without raising
 * version 28 makes Room's schema check fail on open.
 */
@Database(
    entities = [
        CallEntity::class,
        ContactEntity::class,
        NumberEntity::class,
        VoicemailEntity::class,
        CallHistoryEntity::class,
        CallHistoryLatestEntity::class,
        ContactHistoryEntity::class,
        UserEntity::class,
        UserSettingsEntity::class
    ], version = 28)
/**
 * These converters map the non-primitive column types to stored values; an entity field whose type
 * has no converter here is rejected by Room's compile-time processing.
 */
@TypeConverters(
    CallDirectionConverter::class,
    CallStatusConverter::class,
    TimeUtcConverter::class,
    FloatToStringConverter::class,
    CallRecordingStatusConverter::class)
abstract class LegacyGarrotiaDatabase: RoomDatabase() {
    /**
     * Room generates the implementation behind each abstract DAO getter.
     */
    abstract val callDao: CallDao
    abstract val contactDao: ContactDao
    abstract val numberDao: NumberDao
    abstract val callHistoryDao: CallHistoryDao
    abstract val voicemailDao: VoicemailDao
    abstract val userDao: UserDao
    abstract val settingsDao: SettingsDao

    /**
     * build returns the database object, but Room opens the file and runs any migration lazily, on
     * first access.
     */
    companion object {
        /**
         * Each call builds a new instance over the same "garrotia-db" file; renaming the file opens
         * an empty database.
         */
        fun createDatabase(app: Application) =
            Room.databaseBuilder(
                app.applicationContext,
                LegacyGarrotiaDatabase::class.java,
                "garrotia-db")
                .addMigrations(
                    Migration12,
                    Migration23,
                    Migration34,
                    Migration45,
                    Migration56,
                    Migration67,
                    Migration78,
                    Migration89,
                    Migration910,
                    Migration1011,
                    Migration1112,
                    Migration1213,
                    Migration1314,
                    Migration1516,
                    Migration1617)
                .fallbackToDestructiveMigration()
                .build()
    }
}
