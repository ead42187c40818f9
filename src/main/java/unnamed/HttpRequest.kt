/*
 * Describes an HTTP request as method, URL, headers, optional body and execution context, and
 * creates new requests through Builder. newBuilder seeds a Builder with this request's body,
 * headers and context while allowing the method and URL to be replaced. The builder methods
 * accumulate values, and build() passes them directly to the constructor.
 */
package unnamed

import com.apollographql.apollo.api.http.HttpMethod

public class HttpRequest(
  public val method: HttpMethod,
  public val url: String,
  public val headers: List<HttpHeader>,
  public val body: HttpBody?,
  public val executionContext: ExecutionContext,
) {
  public fun newBuilder(
    method: HttpMethod = this.method,
    url: String = this.url,
  ): Builder =
    Builder(method, url).apply {
      // The body is set only when this request has one; otherwise the builder's body stays null.
      this@HttpRequest.body?.let { body(it) }
      // Headers are appended, so headers added to the builder later come after the copied ones.
      addHeaders(this@HttpRequest.headers)
      executionContext(this@HttpRequest.executionContext)
    }

  public class Builder(
    private val method: HttpMethod,
    private val url: String,
  ) {
    private val headers: MutableList<HttpHeader> = mutableListOf()
    private var body: HttpBody? = null
    private var executionContext: ExecutionContext = ExecutionContext.EmptyContext

    public fun executionContext(executionContext: ExecutionContext): Builder = apply {
      // Contexts are combined with +, starting from EmptyContext, so each call merges into the
      // context so far instead of replacing it.
      this.executionContext = this.executionContext + executionContext
    }

    public fun addHeader(
      name: String,
      value: String,
    ): Builder = apply {
      headers.add(HttpHeader(name, value))
    }

    public fun addHeaders(headers: List<HttpHeader>): Builder = apply {
      this.headers.addAll(headers)
    }

    public fun body(body: HttpBody): Builder = apply {
      this.body = body
    }

    public fun build(): HttpRequest = HttpRequest(method, url, headers, body, executionContext)
  }
}
