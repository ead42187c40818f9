package unnamed

import androidx.room.migration.AutoMigrationSpec

/**
 * Keeps the default behavior of every [AutoMigrationSpec] method.
 */
class DelegatingCallbacks2 : AutoMigrationSpec
