/*
 * Wraps any AbstractBase in a GrammarWrapper, still typed as AbstractBase.
 */
package unnamed

fun wrap(grammar: AbstractBase): AbstractBase = GrammarWrapper(grammar)
