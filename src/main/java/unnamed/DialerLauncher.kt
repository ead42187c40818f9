/*
 * Contract for opening the dialer with a preselected number; the dialing mode may be omitted and
 * defaults to null.
 */
package unnamed

import com.garrotia.entity.analytics.CallEventKey

interface DialerLauncher {
    suspend fun openDialerWithNumber(preselectedPhoneNumber: String, dialMode: CallEventKey.DialingMode? = null)
}
