/*
 * Exposes a state stream and a separate event stream from one holder.
 */
package unnamed

interface StateEventHolder {

    val state: StateStream

    val events: EventStream
}
