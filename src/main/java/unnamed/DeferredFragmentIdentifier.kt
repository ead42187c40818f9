/*
 * Identifies a deferred fragment by its response path and optional label. Equality compares both
 * fields.
 */
package unnamed

public data class DeferredFragmentIdentifier(val path: List<Any>, val label: String?)
