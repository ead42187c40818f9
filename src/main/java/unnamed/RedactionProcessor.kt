/*
 * Redacts a possibly null payload, given its RedactSource and an optional operation name.
 */
package unnamed

import com.garrotia.service.apigraphql.okhttp.interceptor.RedactSource

interface RedactionProcessor {

    fun redact(payload: String?, source: RedactSource, operation: String?): Any?
}
