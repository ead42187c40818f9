/*
 * Creates a RudderRequestSender backed by WebServiceImpl. The timeout defaults to 10000, and each
 * call made without an executor creates its own cached thread pool.
 */
package unnamed

import com.rudderstack.web.internal.WebServiceImpl
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object WebServiceFactory {
    fun createWebService(
        baseUrl: String,
        jsonAdapter: JsonSerializer,
        defaultTimeout: Int = 10000,
        executor: ExecutorService = Executors.newCachedThreadPool(),
    ): RudderRequestSender {
        return WebServiceImpl(baseUrl, jsonAdapter, defaultTimeout, executor)
    }
}
