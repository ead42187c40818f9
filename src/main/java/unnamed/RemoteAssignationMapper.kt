/*
 * Converts a remote assignation's two numeric ids into a CallContact's string fields.
 */
package unnamed

import com.garrotia.api.rest.call.listing.model.RemoteAssignation

class RemoteAssignationMapper: AssignationMapper {
    override fun map(remote: RemoteAssignation): CallContact? {
        // Only both ids being 0 yields null; assignedTo 7 with assignedBy 0 still maps to
        // teammateId "7", phoneNumber "0".
        return if (remote.assignedBy == 0 && remote.assignedTo == 0) {
            null
        } else {
            CallContact(
                teammateId = remote.assignedTo.toString(),
                phoneNumber = remote.assignedBy.toString()
            )
        }
    }

}
