/*
 * Exposes an EventFlow of CallSession values as a read-only property.
 */
package unnamed

interface FlowProvider2 {
    val flow: EventFlow<CallSession>
}
