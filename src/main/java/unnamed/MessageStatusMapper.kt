package unnamed

import com.garrotia.api.graphql.type.MessageDirection
import com.garrotia.api.graphql.type.MessageStatus
import com.garrotia.entity.workspace.Direction
import com.garrotia.entity.workspace.Status

interface MessageStatusMapper {
    /**
     * hasUnsupportedContent defaults to false but is nullable, so callers may also pass null.
     */
    fun mapRemoteStatusToStatus(
        status: MessageStatus,
        hasUnsupportedContent: Boolean? = false
    ): Status

    fun mapDirection(remote: MessageDirection): Direction
}
