/*
 * Converts a RemoteViaLine from the listing API model into a ViaLine.
 */
package unnamed

import com.garrotia.api.rest.call.listing.model.RemoteViaLine

public interface RemoteViaLineMapper {
  public fun map(remote: RemoteViaLine): ViaLine
}
