/*
 * Contract that exposes only close(), with no return value.
 */
package unnamed

interface ClosableResource2 {
    fun close()
}
