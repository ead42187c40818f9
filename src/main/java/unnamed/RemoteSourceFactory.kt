/*
 * Converts a WrapUpTimeDto into a WrapUpTime; implementations may return null.
 */
package unnamed

fun interface RemoteSourceFactory {
    
    fun create(remote: WrapUpTimeDto): WrapUpTime?
}
