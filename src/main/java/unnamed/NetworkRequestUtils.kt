/*
 * Static accessors for a NetworkRequest's capability and transport-type int arrays.
 */
package unnamed

import android.net.NetworkRequest

object NetworkRequestUtils {
    fun getCapabilities(request: NetworkRequest): IntArray = request.capabilities

    fun getTransportTypes(request: NetworkRequest): IntArray = request.transportTypes
}
