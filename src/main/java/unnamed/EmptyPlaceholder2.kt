/*
 * Declares a single stateless Placeholder instance with no members of its own.
 */
package unnamed

internal object EmptyPlaceholder2 :
    Placeholder
