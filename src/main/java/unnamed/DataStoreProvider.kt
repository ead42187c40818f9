/*
 * Exposes a primary and a secondary store to internal callers.
 */
package unnamed

internal interface DataStoreProvider {
    val primaryStore: AbstractSimpleType
    val secondaryStore: AbstractKotlinType
}
