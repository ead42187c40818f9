/*
 * Stores three values from a response in a CounterRange as min, current and max, and get rebuilds
 * a response from them together with the device clock. Each method locks this instance, so the
 * three fields are written, cleared and read together.
 */
package unnamed

import com.lyft.kronos.internal.ntp.SntpClient

class NtpSyncStore(private val syncResponseCache: CounterRange, private val deviceClock: DeviceClock): NtpCache {

    override fun cacheResponse(response: SntpClient.a) = synchronized(this) {
        syncResponseCache.min = response.b()
        syncResponseCache.current = response.c()
        syncResponseCache.max = response.d()
    }
    override fun clear() = synchronized(this) {
        syncResponseCache.clear()
    }
    override fun get(): SntpClient.a? = synchronized(this) {
        val current = syncResponseCache.current
        val max = syncResponseCache.max
        val min = syncResponseCache.min
        return when {
            // A stored max of 0 counts as nothing cached, so get returns null.
            max == 0L -> null
            else -> SntpClient.a(current, max, min, deviceClock)
        }
    }


}
