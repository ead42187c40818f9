package unnamed

/**
 * Base class for a database migration.
 *
 * Each migration can move between 2 versions that are defined by [startVersion] and [endVersion].
 */
public abstract class Migration(
    @JvmField public val startVersion: Int,
    @JvmField public val endVersion: Int
) {

    /**
     * Should run the necessary migrations.
     *
     * Delegates to [migrate] with the wrapped database when the connection is a
     * [SupportSQLiteConnection], otherwise throws [NotImplementedError].
     *
     * @param connection The SQLite connection.
     */
    public open fun migrate(connection: SQLiteConnection) {
        // Only a SupportSQLiteConnection carries a SupportSQLiteDatabase; any other connection
        // needs this overload overridden, or it throws.
        if (connection !is SupportSQLiteConnection) {
            throw NotImplementedError(
                "Migration functionality with a provided SQLiteDriver requires overriding " +
                        "the migrate(SQLiteConnection) function."
            )
        }
        // Delegating lets subclasses that override only the database overload still run on a
        // wrapped connection.
        return migrate(connection.supportDB)
    }

    /**
     * Should run the necessary migrations.
     *
     * Throws [NotImplementedError] unless overridden.
     *
     * @param db The database.
     */
    public open fun migrate(db: SupportSQLiteDatabase) {
        // Subclasses must override at least one overload matching their setup, or migration throws
        // here.
        throw NotImplementedError(
            "Migration functionality with a SupportSQLiteDatabase (without a provided " +
                    "SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function."
        )
    }
}
