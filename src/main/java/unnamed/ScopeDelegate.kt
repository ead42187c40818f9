/*
 * Merges two scope objects into one interceptor through Kotlin interface delegation.
 */
package unnamed

class ScopeDelegate(
    leadingScope: LeadingScope,
    scope: BoxScopeLike
) : ScopedInterceptor, BoxScopeLike by scope, LeadingScope by leadingScope
