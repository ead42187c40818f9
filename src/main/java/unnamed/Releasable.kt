/*
 * Contract for types exposing a single release operation.
 */
package unnamed

interface Releasable {

  fun release()

}
