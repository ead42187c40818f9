/*
 * Base for processors that transform a subject using a fixed context supplied at construction.
 */
package unnamed

abstract class ContextualProcessor<TSubject, TContext : Any>(
    val context: TContext,
) : ScopeProvider {

    abstract suspend fun process(initial: TSubject): TSubject

}
