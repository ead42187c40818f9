/*
 * Exposes an enabled state as a stream of Boolean values.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

interface BooleanFlowSource {
    fun observeEnabled(): Flow<Boolean>
}
