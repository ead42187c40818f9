/*
 * Attaches a scope to any interceptor by wrapping the interceptor and the scope in a
 * ScopeDelegate.
 */
package unnamed

public interface ScopedInterceptor : BaseInterceptor {
    public companion object {
        public fun BaseInterceptor.withScope(scope: BoxScopeLike): ScopedInterceptor {
            return ScopeDelegate(this, scope)
        }
    }
}
