/*
 * Creates a single-process coordinator scoped to the given data file path.
 */
package unnamed

import androidx.datastore.core.SingleProcessCoordinator

internal fun createCoordinator(
    filePath: String,
): ProcessCoordinator = SingleProcessCoordinator(filePath)
