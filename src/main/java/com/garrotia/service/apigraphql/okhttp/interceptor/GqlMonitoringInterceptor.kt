/*
 * Intercepts each OkHttp call and turns the request and response into monitoring records, with
 * bodies passed through the redaction processor. logHttpCall builds the request record, proceeds
 * down the chain, then builds the response record and hands both to the call logger in the app
 * scope on the IO dispatcher. buildGqlResponse treats a reply as an error from either its HTTP
 * status or GraphQL error markers in the body.
 */
package com.garrotia.service.apigraphql.okhttp.interceptor

import com.garrotia.entity.monitoring.ErrorType
import java.io.IOException
import kotlinx.coroutines.launch
import unnamed.AppScope
import okio.Buffer
import unnamed.CallLogger
import unnamed.CoroutineDispatchers
import okhttp3.Interceptor
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import unnamed.Logger2
import unnamed.MonitoringRequest
import unnamed.MonitoringResponse
import unnamed.Provider3
import unnamed.RedactionProcessor
import okhttp3.Response
import unnamed.TelephonyAnalyticsLogger
import unnamed.UserRepository
import okhttp3.Request
import unnamed.isError
import unnamed.isInformational
import unnamed.isWarning

/**
 * OkHttp interceptor for GraphQL monitoring
 */
internal class GqlMonitoringInterceptor(
    private val appScope: AppScope,
    private val dispatchers: CoroutineDispatchers,
    private val monitorGateway: CallLogger,
    private val userRepository: Provider3<UserRepository>,
    private val monitoringService: TelephonyAnalyticsLogger,
    private val logger: Logger2,
    private val redact: RedactionProcessor
) : Interceptor {

    /**
     * Pairs the monitoring record with the realtime flag so logHttpCall can pick the operation
     * label.
     */
    data class GqlRequest(
        val isRealtime: Boolean,
        val request: MonitoringRequest
    )

    private fun logHttpCall(chain: Interceptor.Chain): Response {

        val request = chain.request()
        /**
         * The operation name is the first value of the x-apollo-operation-name header, or null
         * when the header is absent.
         */
        val operationName = request.headers.toMultimap()["x-apollo-operation-name"]?.firstOrNull()

        val gqlRequest = buildGqlRequest(request, operationName)
        val response = chain.proceed(request)

        val gqlResponse = buildGqlResponse(response, operationName)
        /**
         * Realtime requests, and any other request without an operation name, are labelled
         * WEBSOCKET; e.g. a POST with no such header still gets WEBSOCKET.
         */
        val realOperationName = if (gqlRequest.isRealtime) "WEBSOCKET" else operationName ?: "WEBSOCKET"

        /**
         * Logging is launched rather than awaited, so the response returns at once; if there is no
         * current user nothing is logged.
         */
        appScope.launch(dispatchers.io) {
            monitorGateway.logMonitoringOperation(
                user = userRepository.get().getCurrentUser() ?: return@launch,
                operation = realOperationName,
                monitoringRequest = gqlRequest.request,
                monitoringResponse = gqlResponse
            )
        }

        return response
    }

    private fun logPath(response: Response) {
        val path = "path:${response.request.url.encodedPath}"
        val code = "code:${response.code}"
        monitoringService.logDebug("$path $code")
    }

    fun readRequestBody(request: Request): String? {
        return try {
            val copy = request.newBuilder().build()
            val copyOfRequestBody = copy.body
            val buffer = Buffer()
            // A request with no body leaves the buffer empty, giving an empty string rather than
            // null; null comes back only when writing the body throws.
            copyOfRequestBody?.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: IOException) {
            logger.logThrowable(e)
            null
        }
    }

    fun readResponseBody(response: Response): String? {
        return try {
            // peekBody buffers the whole body without consuming it, so the caller can still read
            // the response afterwards.
            response.peekBody(Long.MAX_VALUE).string()
        } catch (e: IOException) {
            logger.logThrowable(e)
            null
        }
    }

    fun buildGqlRequest(request: Request, operation: String?): GqlRequest {
        // Each header keeps only its first value; later values of a repeated header are dropped.
        val requestHeaderMap =
            request.headers.toMultimap()
                .mapNotNull { (key, values) ->
                    values.firstOrNull()?.let { value ->
                        key to value
                    }
                }.toMap()

        // A GET with no operation name is treated as realtime, which switches on query-value
        // masking below.
        val isRealtime = operation == null && request.method == "GET"

        val value = readRequestBody(request)
        val redactedValue = redact.redact(value, RedactSource.REQUEST, operation)
        val monitoredRequest = MonitoringRequest(
            url = if (isRealtime) {
                val urlBuilder = request.url.newBuilder()
                // Every query value is masked but the names are kept, e.g. ?token=abc&id=7 becomes
                // ?token=*REDACTED*&id=*REDACTED*.
                request.url.queryParameterNames.forEach { parameterName ->
                    urlBuilder.removeAllQueryParameters(parameterName)
                    urlBuilder.setQueryParameter(parameterName, "*REDACTED*")
                }
                urlBuilder.build()
            } else {
                request.url
            }.toString(),
            baseUrl = "${request.url.scheme}://${request.url.host}",
            path = request.url.encodedPath,
            method = request.method,
            headers = requestHeaderMap,
            body = redactedValue,
        )

        return GqlRequest(isRealtime, monitoredRequest)
    }

    fun buildGqlResponse(response: Response, operation: String?): MonitoringResponse {

        val responseHeaderMap =
            response.headers.toMultimap()
                .mapNotNull { (key, values) ->
                    values.firstOrNull()?.let { value ->
                        key to value
                    }
                }.toMap()

        val value = readResponseBody(response)
        val redactedValue = redact.redact(value, RedactSource.RESPONSE, operation)

        // GraphQL errors may be reported in the body even when the HTTP status is not an error
        val isGqlError = runCatching {
            // The redacted body may be a JsonObject or a string; invalid JSON, another type, or a
            // field of the wrong JSON kind throws, and getOrDefault then yields false.
            val jsonBody = (redactedValue as? JsonObject) ?: JsonParser.parseString(redactedValue as String?).asJsonObject

            val hasErrorsField = jsonBody?.getAsJsonArray("errors")?.let {
                !it.isJsonNull && it.size() > 0
            } ?: false

            val hasErrorField = jsonBody?.getAsJsonObject("error")?.let {
                !it.isJsonNull
            } ?: false

            val dataField = jsonBody?.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
            val errorTypes = listOf("Exception", "Error", "NotFound")
            // A data entry whose __typename equals Exception, Error or NotFound, ignoring case,
            // counts as an error, e.g. {"data":{"user":{"__typename":"NotFound"}}}.
            val hasErrorsInData = dataField?.entrySet()?.any { (_, value) ->
                val typeName = (value as? JsonObject)?.get("__typename")?.asString
                typeName != null && errorTypes.any { typeName.equals(it, ignoreCase = true) }
            } ?: false

            hasErrorsField || hasErrorField || hasErrorsInData
        }.getOrDefault(false)

        val errorType = when {
            // Warning is checked first, so a warning status whose body also has GraphQL errors is
            // still reported as WARNING.
            response.isWarning -> ErrorType.WARNING
            response.isError || isGqlError -> ErrorType.ERROR
            else -> null
        }

        // A 200 reply with a non-empty errors array gets status ERROR and error type ERROR; a
        // status matched by no branch also falls to ERROR.
        val debugMessage = when {
            response.isWarning -> "WARNING"
            isGqlError -> "ERROR"
            response.isInformational -> "INFORMATIONAL"
            response.isSuccessful -> "SUCCESS"
            response.isRedirect -> "REDIRECTION"
            else -> "ERROR"
        }

        // Response time is the gap between OkHttp's sent and received timestamps, in milliseconds.
        return MonitoringResponse(
            code = response.code,
            message = response.message,
            headers = responseHeaderMap,
            body = redactedValue,
            responseTimeInMs = response.receivedResponseAtMillis - response.sentRequestAtMillis,
            status = debugMessage,
            errorType = errorType
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = logHttpCall(chain)

        // Only responses flagged as errors get the short debug line, e.g. path:/graphql code:500.
        if (response.isError) {
            logPath(response)
        }

        return response
    }
}
