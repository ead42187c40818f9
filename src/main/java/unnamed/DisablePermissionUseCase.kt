package unnamed

import com.garrotia.domain.usecase.permissions.Permission

interface DisablePermissionUseCase {
    /** Takes the user where [permission] can be turned off. */
    suspend operator fun invoke(permission: Permission)
}
