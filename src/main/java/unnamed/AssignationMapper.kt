/*
 * Maps a remote assignation to a call contact, or to null.
 */
package unnamed

import com.garrotia.api.rest.call.listing.model.RemoteAssignation

interface AssignationMapper {
    fun map(remote: RemoteAssignation): CallContact?
}
