package unnamed

/**
 * Fills in defaults for work specs whose network type or content URI triggers are NULL.
 */
object WorkSpecMigration12To13 : lu1(12, 13) {
    override fun migrateSupport(db: SqliteDatabase) {
        // IS NULL limits both updates to NULL rows, so rerunning changes nothing.
        db.execSql("UPDATE workspec SET required_network_type = 0 WHERE required_network_type IS NULL ")
        // NULL triggers become an empty blob literal.
        db.execSql("UPDATE workspec SET content_uri_triggers = x'' WHERE content_uri_triggers is NULL")
    }
}
