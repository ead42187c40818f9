/*
 * Combines MutableBooleanState of T and ScopeProvider into one interface.
 */
package unnamed

interface Typed<T>  : MutableBooleanState<T>, ScopeProvider
