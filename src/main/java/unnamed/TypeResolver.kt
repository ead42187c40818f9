/*
 * Declares a resolve call that takes a ValueMatcher key and a list of TypeInfo and returns a
 * nullable Any.
 */
package unnamed

interface TypeResolver<T> {
    fun resolve(key: ValueMatcher<Any>, types: List<TypeInfo>): Any?
}
