/*
 * Subclasses CraneWasmLoadStrategy without adding or overriding any members.
 */
package unnamed

class RefreshFailureDefault : CraneWasmLoadStrategy()
