/*
 * Something started by one plain call with no argument or result.
 */
package unnamed

interface Startable {
    fun start()
}
