/*
 * Describes a parameter by its name, its type and whether it is optional.
 */
package unnamed

interface ParameterElement : BaseEvent {
    val isOptional: Boolean
    val name: Identifier
    val type: TypeRef
}
