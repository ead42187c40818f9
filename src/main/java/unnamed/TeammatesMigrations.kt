/*
 * Room migration from schema 27 to 28. It drops teammates_availability, then rebuilds teammates
 * and team with the usual SQLite create, copy, drop and rename sequence for changing a table's
 * definition.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_27_28 = object : Migration(27, 28) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Without IF EXISTS, this throws if the table is absent.
        db.execSQL("DROP TABLE teammates_availability")

        // availability is NOT NULL with default 'OFFLINE'; the default fills only inserts that
        // omit the column.
        db.execSQL(
            """
                CREATE TABLE IF NOT EXISTS `new_teammates` (
                    `teammateId` TEXT NOT NULL,
                    `companyName` TEXT NOT NULL,
                    `firstName` TEXT NOT NULL,
                    `lastName` TEXT NOT NULL,
                    `fullName` TEXT NOT NULL,
                    `picture` TEXT NOT NULL,
                    `emails` TEXT,
                    `extensionDigit` TEXT,
                    `availability` TEXT NOT NULL DEFAULT 'OFFLINE',
                    PRIMARY KEY(`teammateId`)
                )
            """.trimIndent()
        )

        // availability is copied explicitly, so an old row with NULL there breaks the NOT NULL
        // rule and aborts the insert.
        db.execSQL(
            """
                INSERT INTO `new_teammates` (`teammateId`, `companyName`, `firstName`, `lastName`, `fullName`, `picture`, `emails`, `extensionDigit`, `availability`)
                SELECT `teammateId`, `companyName`, `firstName`, `lastName`, `fullName`, `picture`, `emails`, `extensionDigit`, `availability` FROM `teammates`
            """.trimIndent()
        )

        // The old table must go first, or the rename below would hit the taken name.
        db.execSQL("DROP TABLE `teammates`")
        db.execSQL("ALTER TABLE `new_teammates` RENAME TO `teammates`")

        db.execSQL(
            """
                CREATE TABLE team_new (
                    id INTEGER PRIMARY KEY NOT NULL,
                    name TEXT NOT NULL,
                    userIds TEXT NOT NULL,
                    agentCounter INTEGER NOT NULL DEFAULT 0
                )
            """.trimIndent()
        )

        // agentCounter is omitted, so each copied team starts at the default. For example, team 5
        // keeps its name and userIds and gets agentCounter 0.
        db.execSQL(
            """
                INSERT INTO team_new (id, name, userIds)
                SELECT id, name, userIds
                FROM team
            """.trimIndent()
        )

        db.execSQL("DROP TABLE team")
        db.execSQL("ALTER TABLE team_new RENAME TO team")
    }
}
