/*
 * Carries the failure message of a load-more attempt through MessageProvider.
 */
package unnamed

data class LoadMoreFailed(override val message: String) : MessageProvider
