/*
 * Typed declaration element exposing its ParameterDescriptor entries as a List.
 */
package unnamed

interface EntryCollection : TypedDeclaration, DeclarationElement {
    val entries: List<ParameterDescriptor>
}
