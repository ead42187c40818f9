/*
 * Builds on the coroutine SemaphoreAndMutexImpl with the given total and initially acquired
 * permits, and also marks it as a ReleasableResource.
 */
package unnamed

import kotlinx.coroutines.sync.SemaphoreAndMutexImpl

internal class PermitSemaphore(
    permits: Int,
    acquiredPermits: Int,
) : SemaphoreAndMutexImpl(
    permits = permits,
    acquiredPermits = acquiredPermits,
),
    ReleasableResource
