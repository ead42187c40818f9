/*
 * Gives read access to a provider's current ItemProviderState.
 */
package unnamed

interface ItemProvider2 {
    val state: ItemProviderState
}
