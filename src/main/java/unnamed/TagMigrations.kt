/*
 * Room migration from schema version 5 to 6 that adds a tag table with an integer id key, a
 * required name and color, and an optional description.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object TagMigrations {

    val TAG_MIGRATION = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF NOT EXISTS leaves an existing tag table untouched.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `tag` (" +
                        "`id` INTEGER NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`color` TEXT NOT NULL, " +
                        "`description` TEXT, " +
                        "PRIMARY KEY(`id`))"
            )
        }
    }
}
