/*
 * An Interaction that declares no members of its own.
 */
package unnamed

class NoOpImplementation : Interaction
