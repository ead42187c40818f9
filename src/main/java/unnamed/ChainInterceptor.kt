/*
 * Proceeds with a copy of the chain that carries a newly started exchange; the cast fails for any
 * chain that is not a RealChain.
 */
package unnamed

object ChainInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        chain as RealChain
        return chain.copy(exchange = chain.call.initExchange(chain)).proceed(chain.request())
    }
}
