/*
 * Room migration from schema version 4 to 5 that adds six boolean flag columns to the lines table.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Each column is INTEGER NOT NULL DEFAULT 0, so rows already in the table read as false;
        // SQLite needs that default when ALTER TABLE adds a NOT NULL column.
        database.execSQL(
            "ALTER TABLE lines ADD COLUMN isMandatoryTaggingActivated INTEGER NOT NULL DEFAULT 0"
        )
        database.execSQL(
            "ALTER TABLE lines ADD COLUMN isInboundRecordingActivated INTEGER NOT NULL DEFAULT 0"
        )
        database.execSQL(
            "ALTER TABLE lines ADD COLUMN isOutboundRecordingActivated INTEGER NOT NULL DEFAULT 0"
        )
        database.execSQL(
            "ALTER TABLE lines ADD COLUMN shouldAllowInboundRecordingActions INTEGER NOT NULL DEFAULT 0"
        )
        database.execSQL(
            "ALTER TABLE lines ADD COLUMN shouldAllowOutboundRecordingActions INTEGER NOT NULL DEFAULT 0"
        )
        database.execSQL(
            "ALTER TABLE lines ADD COLUMN isIvr INTEGER NOT NULL DEFAULT 0"
        )
    }
}
