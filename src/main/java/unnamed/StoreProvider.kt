/*
 * Hands out three distinct stores, each through its own getter.
 */
package unnamed

interface StoreProvider {
    fun getPrimaryStore(): DrawerColors
    fun getSecondaryStore(): SecondaryStore
    fun getTertiaryStore(): CallSource
}
