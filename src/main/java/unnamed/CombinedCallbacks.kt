/*
 * Merges the compose view provider and scope provider contracts into one interface type.
 */
package unnamed

public interface CombinedCallbacks : ComposeViewProvider, ScopeProvider
