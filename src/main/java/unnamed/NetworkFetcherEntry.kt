/*
 * Registers the fetcher factory from HttpFetcherFactories for ResourceRequest, reporting a fixed
 * priority of 2.
 */
package unnamed

import coil3.network.NetworkFetcher
import kotlin.reflect.KClass

class NetworkFetcherEntry : FetcherRegistration<ResourceRequest> {
    override fun priority(): Int {
        return 2
    }

    override fun factory(): NetworkFetcher.Factory {
        return HttpFetcherFactories.create()
    }

    override fun type(): KClass<ResourceRequest> {
        return ResourceRequest::class
    }
}
