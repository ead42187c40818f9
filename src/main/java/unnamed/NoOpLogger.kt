/*
 * Provides one shared Logger instance that overrides none of Logger's members.
 */
package unnamed

object NoOpLogger : Logger
