/*
 * Defines typed option keys for an image request's HTTP method, headers and body, with defaults of
 * "GET", a preset header value and null. It also adds extension getters that read these keys from
 * the request options.
 */
package unnamed

val httpMethodKey: coil3.c.c_2<String> = coil3.c.c_2("GET")

val httpHeadersKey: coil3.c.c_2<coil3.network.c> = coil3.c.c_2(coil3.network.c.c_3)

val httpBodyKey: coil3.c.c_2<HttpRequestBody?> = coil3.c.c_2(null)

val ImageRequestOptions.httpMethod: String
    get() = coil3.d.b(this, httpMethodKey)

val ImageRequestOptions.httpHeaders: coil3.network.c
    get() = coil3.d.b(this, httpHeadersKey)

val ImageRequestOptions.httpBody: HttpRequestBody?
    get() = coil3.d.b(this, httpBodyKey)
