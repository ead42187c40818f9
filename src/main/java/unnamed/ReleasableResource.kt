package unnamed

/**
 * A resource that can be acquired and released.
 */
interface ReleasableResource {

    /**
     * Returns the number of available resources.
     */
    val count: Int

    /**
     * Acquires the resource; may suspend.
     */
    suspend fun acquire()

    /**
     * Releases the resource.
     */
    fun release()

}
