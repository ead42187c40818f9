package unnamed

import com.garrotia.api.rest.user.model.user.RemoteUser

/**
 * Maps the REST current user to the app's user.
 */
interface UserMapper {
    fun map(remote: RemoteUser): User
}
