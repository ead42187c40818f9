/*
 * Supplies the Room migration from version 9 to 10. It rebuilds the contacts table under the name
 * teammates by creating a copy table, filling it, dropping the old table and renaming the copy.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object ContactsMigrations {

    // Copies the contacts into a backup table that is then renamed to `teammates`
    val MIGRATION_9_10: Migration = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Room compares the final table with the schema it expects at version 10, so column
            // names, types, nullability and the primary key here must agree with it.
            database.execSQL("CREATE TABLE IF NOT EXISTS `contacts_backup` (`id` INTEGER NOT NULL, `companyName` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `fullName` TEXT NOT NULL, `teammateId` INTEGER NOT NULL, `picture` TEXT NOT NULL, `emails` TEXT, `extensionDigit` TEXT, PRIMARY KEY(`id`))")
            database.execSQL("INSERT INTO contacts_backup(`id`, `companyName`, `firstName`, `lastName`, `fullName`, `teammateId`, `picture`, `emails`, `extensionDigit`) SELECT `id`, `companyName`, `firstName`, `lastName`, `fullName`, `teammateId`, `picture`, `emails`, `extensionDigit` FROM contacts")
            database.execSQL("DROP TABLE contacts")
            database.execSQL("ALTER TABLE contacts_backup RENAME TO teammates")
        }
    }

    /**
     * Returns the same Migration instance as MIGRATION_9_10 on every access.
     */
    val migration9To10: Migration
        get() = MIGRATION_9_10

}
