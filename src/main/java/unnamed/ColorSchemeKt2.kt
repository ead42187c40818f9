/*
 * Exposes DefaultSpecs.spec through an internal property that reads it again on every access.
 */
package unnamed

internal val defaultColorScheme: CoroutineDispatcherBase
    get() = DefaultSpecs.spec
