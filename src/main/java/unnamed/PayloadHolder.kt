/*
 * Wraps a string-keyed payload map with a mutable id that starts as null.
 */
package unnamed

class PayloadHolder(val payload: Map<String, Any?>) : Identifiable {

    override var id: String? = null
}
