/*
 * Defines the Room migration from schema version 10 to 11, which creates the local_contacts table.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_10_11: Migration = object : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS leaves an existing table as it is rather than failing. id is the primary
        // key, and besides id only contactId, contactUri and phoneNumbers are NOT NULL.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `local_contacts` " +
                "(" +
                    "`id` INTEGER NOT NULL, " +
                    "`contactId` TEXT NOT NULL, " +
                    "`contactUri` TEXT NOT NULL, " +
                    "`companyName` TEXT, " +
                    "`givenName` TEXT, " +
                    "`middleName` TEXT, " +
                    "`familyName` TEXT, " +
                    "`displayName` TEXT, " +
                    "`pictureUri` TEXT, " +
                    "`emails` TEXT, " +
                    "`phoneNumbers` TEXT NOT NULL, " +

                    "PRIMARY KEY(`id`)" +
                ")"
        )
    }
}
