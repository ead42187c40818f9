/*
 * An Element that carries a stateId of any type.
 */
package unnamed

interface StatefulModel : Element {
    val stateId: Any
}
