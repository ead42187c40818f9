/*
 * Single-method contract for releasing a resource through close().
 */
package unnamed

interface CloseableResource {

    fun close()
}
