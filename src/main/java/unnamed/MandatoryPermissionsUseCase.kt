package unnamed

import com.garrotia.domain.usecase.permissions.Permission

/**
 * The outcome of the daily mandatory permissions check.
 */
interface MandatoryPermissionsUseCase {
    suspend fun onMandatoryPermissionsAccepted()
    suspend fun onMandatoryPermissionsNotAccepted(mandatoryPermissionsNotGranted: Set<Permission>)
}
