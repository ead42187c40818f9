/*
 * Moves the schema from version 32 to 33 by rebuilding the drafts table. It creates `_new_drafts`
 * with conversationId as the primary key, copies the four columns, drops the old table and renames
 * the new one into place, then runs the spec's post-migration hook on the same connection.
 */
package unnamed

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class DraftsTableMigration : Migration(32, 33) {
    val callback: AutoMigrationSpec = DraftsMigrationSpec()

    // Rebuilds the drafts table and copies its rows over
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_drafts` (`conversationId` TEXT NOT NULL, `channel` TEXT NOT NULL, `content` TEXT NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`conversationId`))",
        )
        // Old rows that share a conversationId make this copy fail on the primary key.
        connection.execSQL(
            "INSERT INTO `_new_drafts` (`conversationId`,`channel`,`content`,`date`) SELECT `conversationId`,`channel`,`content`,`date` FROM `drafts`",
        )
        connection.execSQL("DROP TABLE `drafts`")
        connection.execSQL("ALTER TABLE `_new_drafts` RENAME TO `drafts`")
        callback.onPostMigrate(connection)
    }
}
