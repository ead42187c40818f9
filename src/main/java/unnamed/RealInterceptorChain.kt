/*
 * Runs interceptors in list order. Proceed gives the interceptor at index a new chain one step
 * further along, so proceeding past the last one throws.
 */
package unnamed

internal class RealInterceptorChain(
  private val interceptors: List<Interceptor>,
  private val index: Int,
  private val request: InflateRequest,
) : Interceptor.Chain {

  override fun request(): InflateRequest = request

  override fun proceed(request: InflateRequest): InflateResult {
    if (index >= interceptors.size) throw AssertionError("no interceptors added to the chain")
    val next = RealInterceptorChain(interceptors,index + 1, request)
    val interceptor = interceptors[index]
    return interceptor.intercept(next)
  }
}
