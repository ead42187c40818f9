/*
 * Moves the Room schema from version 26 to 27 with SQLite's create, copy, drop and rename
 * sequence, since SQLite can't change a column's type in place. Every row is copied with lineId
 * passed through CAST AS INTEGER, while the other eleven columns keep their values. Dropping the
 * old table also drops its indices, so the three indices are created again after the rename.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// Recreates the `conversations` table with an integer lineId column, then its indices
val MIGRATION_26_27: Migration =
    object : Migration(26, 27) {
        // The copy must run before the drop or the rows are lost; a text lineId that isn't numeric
        // casts to 0, and a NULL one stays NULL and fails the NOT NULL constraint.
        override fun migrate(db: SupportSQLiteDatabase) {
            // Create new table
            db.execSQL(
                //language=sql
                """
                CREATE TABLE new_conversations (
                    id TEXT NOT NULL PRIMARY KEY,
                    firstName TEXT,
                    lastName TEXT,
                    externalNumber TEXT NOT NULL,
                    interlocutorName TEXT,
                    interlocutorCompany TEXT,
                    lineId INTEGER NOT NULL,
                    lineName TEXT,
                    lineCountryCode TEXT,
                    date INTEGER,
                    pictureUrl TEXT,
                    unreadMessageCount INTEGER NOT NULL
                )
                """.trimIndent(),
            )

            // Copy data, converting lineId to integer
            db.execSQL(
                //language=sql
                """
                INSERT INTO new_conversations (id, firstName, lastName, externalNumber, interlocutorName, interlocutorCompany, lineId, lineName, lineCountryCode, date, pictureUrl, unreadMessageCount)
                SELECT id, firstName, lastName, externalNumber, interlocutorName, interlocutorCompany, CAST(lineId AS INTEGER), lineName, lineCountryCode, date, pictureUrl, unreadMessageCount FROM conversations
                """.trimIndent(),
            )

            // Drop old table
            db.execSQL("DROP TABLE conversations")

            // Rename new table
            db.execSQL("ALTER TABLE new_conversations RENAME TO conversations")

            // Create indices
            db.execSQL(
                //language=sql
                "CREATE INDEX index_conversations_externalNumber ON conversations(externalNumber)",
            )
            db.execSQL(
                //language=sql
                "CREATE INDEX index_conversations_lineId ON conversations(lineId)",
            )
            db.execSQL(
                //language=sql
                "CREATE INDEX index_conversations_date ON conversations(date)",
            )
        }
    }
