/*
 * Declares a mapping over Any that adds nothing to BaseMapping.
 */
package unnamed

class MutationMapping: BaseMapping<Any>() {
}
