/*
 * Module-internal store owner requiring provideStore to return a StoreHandle.
 */
package unnamed

internal interface ScopedStore : StoreOwner {
    override fun provideStore(): StoreHandle
}
