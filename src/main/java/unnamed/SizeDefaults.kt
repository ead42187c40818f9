/*
 * Singleton IdentityKey built around a new Any instance that nothing else references.
 */
package unnamed

object SizeDefaults : IdentityKey(Any())
