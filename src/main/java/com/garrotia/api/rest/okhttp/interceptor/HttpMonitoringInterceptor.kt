/*
 * Intercepts each HTTP call to record a monitoring snapshot of the request and response, and to
 * log error responses. The request is captured before proceeding down the chain and the response
 * right after. Both snapshots mask credential headers, parse bodies as JSON maps where possible,
 * and drop bodies when the route registry marks them as concealed. The pair is then sent from a
 * background coroutine, and only when a current user exists, so the response returns without
 * waiting on delivery.
 */
package com.garrotia.api.rest.okhttp.interceptor

import com.garrotia.entity.monitoring.ErrorType
import com.google.gson.JsonSyntaxException
import java.io.IOException
import unnamed.AppScope
import okio.Buffer
import unnamed.CallLogger
import unnamed.CoroutineDispatchers
import okhttp3.Interceptor
import unnamed.JsonConverter
import unnamed.Logger2
import unnamed.MonitoringRequest
import unnamed.MonitoringResponse
import unnamed.Provider3
import okhttp3.Response
import unnamed.RouteRegistry
import unnamed.TargetConfig
import unnamed.TelephonyAnalyticsLogger
import unnamed.UserRepository
import okhttp3.Request
import unnamed.isClientError
import unnamed.isError
import unnamed.isInformational
import unnamed.isServerError
import kotlinx.coroutines.launch

class HttpMonitoringInterceptor(
    private val appScope: AppScope,
    private val dispatchers: CoroutineDispatchers,
    private val monitorGateway: CallLogger,
    private val userRepository: Provider3<UserRepository>,
    private val gson: JsonConverter,
    private val monitoringService: TelephonyAnalyticsLogger,
    private val logger: Logger2,
) : Interceptor {
    /**
     * Writes the body of a rebuilt copy of the request into a buffer and reads it as UTF-8 text;
     * an IOException is logged and yields null, so no body is logged.
     */
    private fun Request.readRequestBody(): Any? {
        val requestBuffer = try {
            val requestCopy = this.newBuilder().build()
            val buffer = Buffer()
            requestCopy.body?.writeTo(buffer)
            buffer.readUtf8()
        } catch (ioException: IOException) {
            logger.logThrowable(ioException)
            null
        }

        // Falls back to the raw text when the body is not JSON
        return requestBuffer?.let {
            try {
                gson.fromJson(requestBuffer, MutableMap::class.java)
            } catch (jsonSyntaxException: JsonSyntaxException) {
                requestBuffer
            }
        }
    }

    private fun Response.readResponseBody(): Any? {
        val responseBuffer = try {
            // peekBody copies the body without consuming it, so the response handed back to the
            // caller can still be read in full.
            peekBody(Long.MAX_VALUE).string()
        } catch (ioException: IOException) {
            logger.logThrowable(ioException)
            null
        }
        return responseBuffer?.let {
            try {
                gson.fromJson(responseBuffer, MutableMap::class.java)
            } catch (jsonSyntaxException: JsonSyntaxException) {
                responseBuffer
            }
        }
    }

    /**
     * Returns null for routes the registry does not know, and callers treat a null config as
     * nothing to conceal.
     */
    private fun Request.getRequestConfig(): TargetConfig? {
        return RouteRegistry.findRoute(this.url.encodedPath, this.method)
    }

    private fun String.isNotAuthPath(): Boolean {
        return !startsWith("/auth/v")
    }

    /**
     * Matched case-insensitively in headerValueFor, since HTTP header names are case-insensitive;
     * matching values are replaced by a fixed mask.
     */
    private val credentialHeaderNames = listOf("Authorization", "Proxy-Authorization", "Cookie", "Set-Cookie")

    private fun String.headerValueFor(name: String): String =
        if (credentialHeaderNames.any { it.equals(name, ignoreCase = true) }) "██" else this

    private fun Interceptor.Chain.logHttpCall(): Response {
        val request = this.request()
        val routeSpec = request.getRequestConfig()

        val loggedRequest = request.toLoggedRequest(routeSpec)
        val response = proceed(request)
        val loggedResponse = response.logResponse(routeSpec)
        // Delivery runs on the IO dispatcher in the app scope, so logging never delays the
        // returned response; with no current user the snapshots are discarded.
        appScope.launch(dispatchers.io) {
            val currentUser = userRepository.get().getCurrentUser() ?: return@launch
            monitorGateway.logMonitoringRequest(
                currentUser,
                loggedRequest,
                loggedResponse
            )
        }

        return response
    }

    private fun logErrorResponse(response: Response) {
        val msg = "path:${response.request.url.encodedPath} " +
                "code:${response.code}"
        monitoringService.logDebug(msg)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.logHttpCall()

        // Error responses are additionally reported as a debug message carrying only the path and
        // status code, never headers or bodies.
        if (response.isError) {
            logErrorResponse(response)
        }

        return response
    }

    private fun Response.logResponse(requestConfig: TargetConfig?): MonitoringResponse {
        // Keeps only the first value of each header, skips headers with no values, and masks
        // credential headers.
        val headers = headers.toMultimap().mapNotNull { entry ->
            entry.key to ((entry.value.firstOrNull() ?: return@mapNotNull null).headerValueFor(entry.key))
        }.toMap()

        // Server errors, and client errors outside the auth endpoints, count as warnings
        val isWarning = { isServerError || (isClientError && request.url.encodedPath.isNotAuthPath()) }

        // Checks run in order, so a 404 on /users is WARNING, while a 401 under /auth/v1 is not a
        // warning and falls through to ERROR.
        val eventLevel =
            when {
                isInformational -> "INFORMATIONAL"
                isSuccessful -> "SUCCESS"
                isRedirect -> "REDIRECTION"
                isWarning() -> "WARNING"
                else -> "ERROR"
            }

        // Warnings are tested before the generic error check, so a 503 gets ErrorType.WARNING
        // rather than ERROR; responses that are neither get no type.
        val type = when {
            isWarning() -> ErrorType.WARNING
            isError -> ErrorType.ERROR
            else -> null
        }

        // The body is dropped only when the route config explicitly asks to conceal it; response
        // time runs from request sent to response received, in milliseconds.
        return MonitoringResponse(
            code = code,
            message = message,
            headers = headers,
            body = readResponseBody().takeIf { requestConfig?.shouldConcealResponse != true },
            responseTimeInMs = receivedResponseAtMillis - sentRequestAtMillis,
            status = eventLevel,
            errorType = type
        )
    }

    private fun Request.toLoggedRequest(requestConfig: TargetConfig?): MonitoringRequest {
        val headers = headers.toMultimap().mapNotNull { entry ->
            entry.key to ((entry.value.firstOrNull() ?: return@mapNotNull null).headerValueFor(entry.key))
        }.toMap()

        // baseUrl is built from scheme and host only, so any non-default port is left out; the
        // body is dropped when the route asks to conceal the request.
        return MonitoringRequest(
            url = url.toString(),
            baseUrl = "${url.scheme}://${url.host}",
            path = url.encodedPath,
            method = method,
            headers = headers,
            body = readRequestBody().takeIf { requestConfig?.shouldConcealRequest != true },
        )
    }
}
