/*
 * Converts a RemoteNote from the REST listing model into a Note; a lambda can implement it.
 */
package unnamed

import com.garrotia.api.rest.call.listing.model.RemoteNote

fun interface RemoteNoteMapper {
    fun map(remote: RemoteNote): Note
}
