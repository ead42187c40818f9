package unnamed

import com.garrotia.domain.usecase.permissions.Permission

/**
 * Starts the request of a permission; the result comes back through the permission checks.
 */
interface EnablePermissionUseCase {
    suspend operator fun invoke(permission: Permission)
}
