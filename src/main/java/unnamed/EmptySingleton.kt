/*
 * Declares a private singleton object with no members, visible only in this file.
 */
package unnamed

private object EmptySingleton
