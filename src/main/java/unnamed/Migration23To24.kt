package unnamed

/**
 * Adds support for media on messages.
 */
class Migration23To24 : DatabaseMigration(23, 24) {
    override fun migrate(connection: DatabaseConnection) {
        // Add new columns to lines to be able to check if MMS is enabled and to obtain the line’s file limits
        SqlExecutor.execSQL(connection, "ALTER TABLE `lines` ADD COLUMN `isMmsEnabled` INTEGER NOT NULL DEFAULT 0")
        SqlExecutor.execSQL(connection, "ALTER TABLE `lines` ADD COLUMN `totalSizeLimit` INTEGER DEFAULT NULL")
        SqlExecutor.execSQL(connection, "ALTER TABLE `lines` ADD COLUMN `maxNumberOfFiles` INTEGER DEFAULT NULL")

        // Add media
        SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `medias` (`id` INTEGER NOT NULL, `messageId` TEXT NOT NULL, `fileName` TEXT NOT NULL, `remoteUrl` TEXT, `localUri` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`messageId`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_medias_messageId` ON `medias` (`messageId`)")

        // Add media types
        SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `media_types` (`id` TEXT NOT NULL, `lineId` INTEGER NOT NULL, `mimeType` TEXT NOT NULL, `extension` TEXT NOT NULL, `maxSize` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`lineId`) REFERENCES `lines`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_media_types_lineId` ON `media_types` (`lineId`)")
    }
}
