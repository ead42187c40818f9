/*
 * Provides a Room migration from schema version 17 to 18 that adds a nullable TEXT column named
 * intercomHash to the user table.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migrations {


    private val MIGRATION_17_18 = object : Migration(17, 18) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE user ADD COLUMN intercomHash TEXT")
        }
    }


    val migration17To18: Migration
        get() = MIGRATION_17_18
}
