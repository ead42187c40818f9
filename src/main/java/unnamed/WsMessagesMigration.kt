/*
 * Room migration from schema 28 to 29 that replaces the old messaging tables with wsmessages and
 * wsmedias, discarding every row they held. It drops five tables, creates the two new tables with
 * their indexes, then passes the connection to the post-migrate callback.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import androidx.room.migration.AutoMigrationSpec

public class WsMessagesMigration : Migration(28, 29) {
    private val callback: AutoMigrationSpec = DefaultMigrationCallback()

    override fun migrate(connection: SQLiteConnection) {

        // DROP TABLE without IF EXISTS stops the migration with an error if any of these five
        // tables is absent at version 28.
        connection.execSQL("DROP TABLE `medias`")
        connection.execSQL("DROP TABLE `messages`")
        connection.execSQL("DROP TABLE `conversations`")
        connection.execSQL("DROP TABLE `messages_timeline`")
        connection.execSQL("DROP TABLE `messaging_metadata`")

        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `wsmessages` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `text` TEXT NOT NULL, `status` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        )
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_wsmessages_conversationId` ON `wsmessages` (`conversationId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_wsmessages_createdAt` ON `wsmessages` (`createdAt`)")

        // Created after wsmessages because its foreign key references wsmessages.id; deleting a
        // message also deletes its media rows.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `wsmedias` (`id` INTEGER NOT NULL, `messageId` TEXT NOT NULL, `fileName` TEXT NOT NULL, `remoteUrl` TEXT, `localUri` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`messageId`) REFERENCES `wsmessages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        )
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_wsmedias_messageId` ON `wsmedias` (`messageId`)")

        // Runs last so the callback sees the finished schema.
        callback.onPostMigrate(connection)
    }
}
