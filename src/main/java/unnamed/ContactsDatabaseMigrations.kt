/*
 * Room migration from version 2 to 3 that rebuilds contacts by copying rows into a new table and
 * renaming it.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

public val MIGRATION_2_3: Migration = object : Migration(
    2,
    3
) {
    public override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `contacts_backup` (`id` INTEGER NOT NULL, `companyName` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `fullName` TEXT NOT NULL, `teammateId` INTEGER, `picture` TEXT NOT NULL, `notes` TEXT, `creatorId` INTEGER, `isShared` INTEGER, PRIMARY KEY(`id`))")
        // Only the seven old columns are copied, so notes, creatorId and isShared, which are
        // nullable, start as null.
        database.execSQL("INSERT INTO contacts_backup(`id`, `companyName`, `firstName`, `lastName`, `fullName`, `teammateId`, `picture`) SELECT `id`, `companyName`, `firstName`, `lastName`, `fullName`, `teammateId`, `picture` FROM contacts")
        database.execSQL("DROP TABLE contacts")
        database.execSQL("ALTER TABLE contacts_backup RENAME TO contacts")
    }
}
