package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Adds support for media on messages.
 */
class Migration23To24 : Migration(23, 24) {
    override fun migrate(connection: SQLiteConnection) {
        // Add new columns to lines to be able to check if MMS is enabled and to obtain the line’s file limits
        connection.execSQL("ALTER TABLE `lines` ADD COLUMN `isMmsEnabled` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `lines` ADD COLUMN `totalSizeLimit` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `lines` ADD COLUMN `maxNumberOfFiles` INTEGER DEFAULT NULL")

        // Add media
        connection.execSQL("CREATE TABLE IF NOT EXISTS `medias` (`id` INTEGER NOT NULL, `messageId` TEXT NOT NULL, `fileName` TEXT NOT NULL, `remoteUrl` TEXT, `localUri` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`messageId`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_medias_messageId` ON `medias` (`messageId`)")

        // Add media types
        connection.execSQL("CREATE TABLE IF NOT EXISTS `media_types` (`id` TEXT NOT NULL, `lineId` INTEGER NOT NULL, `mimeType` TEXT NOT NULL, `extension` TEXT NOT NULL, `maxSize` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`lineId`) REFERENCES `lines`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_media_types_lineId` ON `media_types` (`lineId`)")
    }
}
