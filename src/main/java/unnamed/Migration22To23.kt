/*
 * Upgrades the Room database from schema version 22 to 23 by creating the conversations, messages,
 * messaging_metadata and messages_timeline tables and their indexes. Every statement uses IF NOT
 * EXISTS, so running it against a database that already holds any of these tables or indexes
 * leaves them unchanged instead of failing.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class Migration22To23() : Migration(22, 23) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `conversations` " +
                "(`id` TEXT NOT NULL, `firstName` TEXT, " +
                "`lastName` TEXT, `externalNumber` TEXT NOT NULL, " +
                "`interlocutorName` TEXT, `interlocutorCompany` TEXT, " +
                "`lineId` TEXT NOT NULL, `lineName` TEXT, " +
                "`lineCountryCode` TEXT, `date` INTEGER, `pictureUrl` TEXT, " +
                "`unreadMessageCount` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_conversations_externalNumber` ON `conversations` (`externalNumber`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_conversations_lineId` ON `conversations` (`lineId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_conversations_date` ON `conversations` (`date`)")
        // Each message points to a conversation by id, and ON DELETE CASCADE removes a
        // conversation's messages when it is deleted; SQLite applies this only while foreign keys
        // are enabled on the connection.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `messages` " +
                "(`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, " +
                "`agentName` TEXT, `text` TEXT NOT NULL, `direction` TEXT, " +
                "`status` TEXT, " +
                "`undeliveredReason` TEXT, `createdAt` INTEGER NOT NULL, " +
                "PRIMARY KEY(`id`), " +
                "FOREIGN KEY(`conversationId`) REFERENCES " +
                "`conversations`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_conversationId` ON `messages` (`conversationId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_createdAt` ON `messages` (`createdAt`)")
        // These two tables are keyed by id alone, hold text columns (paginationData, ranges), and
        // have no foreign key to conversations or messages.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `messaging_metadata` " +
                "(`id` TEXT NOT NULL, " +
                "`unreadCount` INTEGER NOT NULL, " +
                "`paginationData` TEXT, " +
                "PRIMARY KEY(`id`))"
        )
        connection.execSQL("CREATE TABLE IF NOT EXISTS `messages_timeline` " +
                "(`id` TEXT NOT NULL, " +
                "`ranges` TEXT NOT NULL, " +
                "PRIMARY KEY(`id`))"
        )
    }
}
