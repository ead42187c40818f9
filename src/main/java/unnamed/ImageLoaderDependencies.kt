/*
 * Supplies fetcher factories, an ExecutorService dispatcher and an AppContext returned as memory
 * cache.
 */
package unnamed

import java.util.concurrent.ExecutorService

internal interface ImageLoaderDependencies : DependencyBase {

    fun getFetcherFactories(): List<FetcherFactory>

    fun getDispatcher(): ExecutorService

    fun getMemoryCache(): AppContext
}
