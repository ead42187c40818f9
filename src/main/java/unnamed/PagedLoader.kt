/*
 * Suspending pager that reports whether another page exists and loads it.
 */
package unnamed

internal interface PagedLoader : DensityConverter {

    suspend fun hasNextPage(): Boolean

    suspend fun loadNextPage()
}
