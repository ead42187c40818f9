/*
 * Declares an internal Flow of Any with no body.
 */
package unnamed

internal class NoopObserver : Flow<Any>
