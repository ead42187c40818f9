/*
 * A singleton Provider that declares no members of its own.
 */
package unnamed

object NoOpProvider : Provider
