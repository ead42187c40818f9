/*
 * Suspending lookup from a pusher history item to a nullable call result; it may throw
 * ParseException.
 */
package unnamed

import java.text.ParseException

interface RemoteLookup {
    @Throws(ParseException::class)
    suspend fun lookup(remote: RemotePusherHistoryItem): Call3?
}
