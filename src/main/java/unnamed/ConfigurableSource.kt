/*
 * Extends TypeSystemContext without adding any members of its own.
 */
package unnamed

interface ConfigurableSource : TypeSystemContext
